package com.dw.chopsticksdoctor.utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Option lists of the sign and authentication screens, and the labels of a sign agreement's state.
 */
public class OptionsUtils {
    /** The 56 ethnic groups in the order of their national codes 01 to 56. */
    private static final String NATIONS = "汉,蒙古,回,藏,维吾尔,苗,彝,壮,布依,朝鲜,满,侗,瑶,白,土家,哈尼,哈萨克,傣,黎,傈僳,"
            + "佤,畲,高山,拉祜,水,东乡,纳西,景颇,柯尔克孜,土,达斡尔,仫佬,羌,布朗,撒拉,毛南,仡佬,锡伯,阿昌,普米,"
            + "塔吉克,怒,乌孜别克,俄罗斯,鄂温克,德昂,保安,裕固,京,塔塔尔,独龙,鄂伦春,赫哲,门巴,珞巴,基诺";

    /** The ID document types, 身份证 first. */
    public static ArrayList<String> fillCardTypeOptions() {
        return new ArrayList<>(Arrays.asList(TypeCodeUtils.idCardTypeLabels()));
    }

    /**
     * The relationships to the householder. 本人或户主 is offered only to a resident with no family
     * yet: a family already has its householder.
     */
    public static ArrayList<String> fillRelationshipOptions(boolean noFamily) {
        ArrayList<String> options = new ArrayList<>(Arrays.asList(TypeCodeUtils.relationshipLabels()));
        if (!noFamily) {
            options.remove("本人或户主");
        }
        return options;
    }

    /** The ethnic groups, each as "汉族". */
    public static ArrayList<String> fillNationOption() {
        ArrayList<String> options = new ArrayList<>();
        for (String nation : NATIONS.split(",")) {
            options.add(nation + "族");
        }
        return options;
    }

    /** The two-digit code of the group named nation in options (its place, from 01); "" if absent. */
    public static String getFamilyId(String nation, ArrayList<String> options) {
        int index = options.indexOf(nation);
        return index < 0 ? "" : String.format("%02d", index + 1);
    }

    public static String getAgreementStateName(int signstate) {
        switch (signstate) {
            case -1:
                return "已解约";
            case 0:
                return "待审核";
            case 1:
                return "已签约";
            case 2:
                return "已到期";
            case 3:
                return "已退回";
            case 4:
                return "已续签";
            case 5:
                return "未生效";
            case 20:
                return "可续签";
            default:
                return "未知状态";
        }
    }
}
