package com.dw.chopsticksdoctor.utils;

/**
 * Codes of the relationship to the householder and of the ID document types, both ways. The
 * labels are those of the sign screen's options.
 */
public class TypeCodeUtils {
    private static final String[][] RELATIONSHIPS = {
            {"0", "本人或户主"}, {"1", "配偶"}, {"2", "子"}, {"22", "女婿"}, {"3", "女"}, {"32", "儿媳"},
            {"4", "孙子、孙女或外孙子、外孙女"}, {"5", "父母"}, {"6", "祖父母或外祖父母"}, {"7", "兄、弟、姊、妹"},
            {"8", "其他"}};
    private static final String[][] ID_CARD_TYPES = {
            {"C1", "身份证"}, {"C2", "军官证"}, {"C3", "学生证"}, {"C4", "护照"}, {"C5", "驾驶证"}, {"C6", "健康卡"},
            {"C7", "出生医学证明"}, {"C8", "社会保障卡"}, {"C9", "港澳台通行证"}, {"D1", "档案号"}};

    /** "" for an unknown label; the family screen's spelling 兄、弟、姐、妹 is code 7 too. */
    public static String getRelationshipCode(String label) {
        return code(RELATIONSHIPS, "兄、弟、姐、妹".equals(label) ? "兄、弟、姊、妹" : label);
    }

    /** "" for an unknown code. */
    public static String getRelationshipName(String code) {
        return name(RELATIONSHIPS, code);
    }

    public static String getIdCardTypeCode(String label) {
        return code(ID_CARD_TYPES, label);
    }

    public static String getIdCardTypeName(String code) {
        return name(ID_CARD_TYPES, code);
    }

    static String[] labels(String[][] table) {
        String[] labels = new String[table.length];
        for (int i = 0; i < table.length; i++) {
            labels[i] = table[i][1];
        }
        return labels;
    }

    static String[] relationshipLabels() {
        return labels(RELATIONSHIPS);
    }

    static String[] idCardTypeLabels() {
        return labels(ID_CARD_TYPES);
    }

    private static String code(String[][] table, String label) {
        for (String[] row : table) {
            if (row[1].equals(label)) {
                return row[0];
            }
        }
        return "";
    }

    private static String name(String[][] table, String code) {
        for (String[] row : table) {
            if (row[0].equals(code)) {
                return row[1];
            }
        }
        return "";
    }
}
