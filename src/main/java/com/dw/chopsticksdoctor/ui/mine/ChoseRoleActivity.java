/*
 * Lets the user assign one team member to each of six team roles and returns the choice to the
 * caller. initData reads the team from the intent and sorts its members into one list per role
 * code. initView builds a popup under each role's input, and initListener wires each input's
 * search action and each arrow image to fill and open that popup. A pick in a popup comes back
 * through onClick, which stores the member and a SignRole for that role. Submit checks every row
 * that is not GONE, turns the roles into JSON and sets a result carrying the team and the
 * doctor-row member.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorRoleEvent;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.response.SignRole;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.dw.chopsticksdoctor.widget.TeamCustomAttachView;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.lxj.xpopup.XPopup;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.List;

public class ChoseRoleActivity extends BaseMvpActivity<MineContract.TeamListView, MinePresenterContract.TeamListPresenter> implements MineContract.TeamListView, TeamCustomAttachView.OnItemClickListener {
    /**
     * Role codes are matched against each member's doctor_code and passed to each popup, which
     * hands the same code back as onClick's position; a code outside 1 to 6 has no list or row
     * here.
     */
    private static final int DOCTOR=1,ALLDOCTOR=2,SPECIALDOCTOR=3,PUBLICDOCTOR=4,NURSE=5,HEAITH=6;//医生1，二级会诊2，专家3，代培4，护士5，健康宣教6
    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edt_doctor)
    XEditText edtDoctor;
    @BindView(R.id.img_doctor)
    ImageView imgDoctor;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.edt_all_doctor)
    XEditText edtAllDoctor;
    @BindView(R.id.img_all_doctor)
    ImageView imgAllDoctor;
    @BindView(R.id.ll_all_doctor)
    LinearLayout llAllDoctor;
    @BindView(R.id.edt_special_doctor)
    XEditText edtSpecialDoctor;
    @BindView(R.id.img_special_doctor)
    ImageView imgSpecialDoctor;
    @BindView(R.id.ll_special_doctor)
    LinearLayout llSpecialDoctor;
    @BindView(R.id.edt_public_doctor)
    XEditText edtPublicDoctor;
    @BindView(R.id.img_public_doctor)
    ImageView imgPublicDoctor;
    @BindView(R.id.ll_public_doctor)
    LinearLayout llPublicDoctor;
    @BindView(R.id.edt_nurse)
    XEditText edtNurse;
    @BindView(R.id.img_nurse)
    ImageView imgNurse;
    @BindView(R.id.ll_nurse)
    LinearLayout llNurse;
    @BindView(R.id.edt_health)
    XEditText edtHealth;
    @BindView(R.id.img_health)
    ImageView imgHealth;
    @BindView(R.id.ll_health)
    LinearLayout llHealth;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * One list per role, filled once in initData; the listeners keep these same instances, so they
     * must be added to, never replaced by new lists.
     */
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> doctorList = new ArrayList<>();//各级医生列表
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean>  allDoctorList=new ArrayList<>();
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> specialDoctorList=new ArrayList<>();
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> publicdoctorList = new ArrayList<>();
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> nurseList=new ArrayList<>();
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> healthList=new ArrayList<>();

    /**
     * Cleared and rebuilt on each submit from the role fields below, then serialized to JSON.
     */
    private List<SignRole> signRolesList=new ArrayList<>();
    /**
     * The SignRole onClick built for each role's latest pick; null until a pick, and read only by
     * submit after the matching member passes its check.
     */
    private SignRole doctorRole,alldoctorRole,speciladoctorRole,publicdoctorRole,nurseRole,healthRole;
    /**
     * Each popup is anchored under its role's input and reports picks to this activity's onClick
     * with its role code.
     */
    private TeamCustomAttachView doctorAttachView,allDoctorAttachView,specialDoctorAttachView,publicDoctorAttachView,nurseAttachView,healthAttachView;
    /**
     * The member last picked for each role; submit compares its name with the input text, so
     * typing over a picked name makes that row fail.
     */
    private DoctorTeamBean.TeamItemsBean.MemberItemsBean doctorMember,allDoctorMember,specialDoctorMember,publicDoctorMember,nurseMember,healthMember;
    /**
     * Team passed in by the caller; if the extra is missing it stays null and every role list
     * stays empty.
     */
    private DoctorTeamBean.TeamItemsBean teamItemsBean;
    private TextView tvTitle;

    @Override
    public MinePresenterContract.TeamListPresenter initPresenter() {
        return new MinePresenterContract.TeamListPresenter();

    }

    @Override
    protected void initData() {
        // The extra is read as a Serializable and cast, so the starter must put a TeamItemsBean
        // under this key.
        teamItemsBean = (DoctorTeamBean.TeamItemsBean) getIntent().getSerializableExtra("team_members");
        if(teamItemsBean!=null){
            titleBar.setNameText(teamItemsBean.getTeam_name());
            // Members keep their input order within each list, and a member whose code is none of
            // the six joins no list: codes [1,5,1,7] give doctorList two members and nurseList
            // one, and the 7 is dropped.
            for (int i=0;i<teamItemsBean.getMember_items().size();i++){
                DoctorTeamBean.TeamItemsBean.MemberItemsBean memberItemsBean= teamItemsBean.getMember_items().get(i);
                int doctorCode=memberItemsBean.getDoctor_code();
                if(doctorCode==DOCTOR){
                    doctorList.add(memberItemsBean);
                }else if (doctorCode==ALLDOCTOR){
                    allDoctorList.add(memberItemsBean);
                }else if (doctorCode==SPECIALDOCTOR){
                    specialDoctorList.add(memberItemsBean);
                }else if (doctorCode==PUBLICDOCTOR){
                    publicdoctorList.add(memberItemsBean);
                }else if (doctorCode==NURSE){
                    nurseList.add(memberItemsBean);
                }else if (doctorCode==HEAITH){
                    healthList.add(memberItemsBean);
                }
            }

        }
    }

    /**
     * Binds one role input's keyboard search action: it filters that role's list by name and shows
     * the matches in that role's popup.
     */
    private void initEditListener(XEditText xEditText, List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> doctorList, final TeamCustomAttachView teamCustomAttachView){
        xEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other editor action returns false, so the input handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索查询操作
                    if (doctorList!=null){
                        // Matches go into a new list, so the role's full list stays intact for the
                        // arrow image.
                        List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> doctorList2=new ArrayList<>();
                        for (DoctorTeamBean.TeamItemsBean.MemberItemsBean tempitemsBean:doctorList){
                           String docName=tempitemsBean.getDoctor_name();
                            String userName= HUtil.ValueOf(xEditText);
                            // Plain case-sensitive substring match on the typed text, which is
                            // read again for each member; typing "an" keeps names containing "an"
                            // but not "AN".
                            if(docName.contains(userName)){
                                doctorList2.add(tempitemsBean);
                            }
                        }
                        // When nothing matches, the popup keeps its earlier contents and the
                        // action is still consumed.
                        if (doctorList2.size()==0){
                            return true;
                        }
                        teamCustomAttachView.refreshData(doctorList2);
                        // toggle shows or hides the popup depending on its current state.
                        teamCustomAttachView.toggle();
                    }

                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Binds one role's arrow image to load that role's whole list into its popup and toggle it;
     * with a null popup the tap does nothing.
     */
    private void initImageViewListener(List<DoctorTeamBean.TeamItemsBean.MemberItemsBean>doctorList, ImageView doctorImageView, TeamCustomAttachView customAttachView){
        doctorImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(customAttachView!=null) {
                    customAttachView.refreshData(doctorList);
                    customAttachView.toggle();
                }
            }
        });
    }
    @Override
    protected void initView() {
        // One popup under each role's input, built before initListener hands them to the listeners.
        doctorAttachView = (TeamCustomAttachView) new XPopup.Builder(context).atView(edtDoctor).asCustom(new TeamCustomAttachView(context, DOCTOR, this));
        allDoctorAttachView = (TeamCustomAttachView) new XPopup.Builder(context).atView(edtAllDoctor).asCustom(new TeamCustomAttachView(context, ALLDOCTOR, this));
        specialDoctorAttachView = (TeamCustomAttachView) new XPopup.Builder(context).atView(edtSpecialDoctor).asCustom(new TeamCustomAttachView(context, SPECIALDOCTOR, this));
        publicDoctorAttachView = (TeamCustomAttachView) new XPopup.Builder(context).atView(edtPublicDoctor).asCustom(new TeamCustomAttachView(context, PUBLICDOCTOR, this));
        nurseAttachView = (TeamCustomAttachView) new XPopup.Builder(context).atView(edtNurse).asCustom(new TeamCustomAttachView(context, NURSE, this));
        healthAttachView = (TeamCustomAttachView) new XPopup.Builder(context).atView(edtHealth).asCustom(new TeamCustomAttachView(context, HEAITH, this));
    }

    @Override
    protected void initListener() {
            // Each listener keeps the attach-view reference that the field holds at this moment,
            // as initView built it. The lists are the same instances, so a listener reads their
            // contents at the time of the tap.
            initEditListener(edtDoctor,doctorList,doctorAttachView);
            initEditListener(edtAllDoctor,allDoctorList,allDoctorAttachView);
            initEditListener(edtPublicDoctor,publicdoctorList,publicDoctorAttachView);
            initEditListener(edtSpecialDoctor,specialDoctorList,specialDoctorAttachView);
            initEditListener(edtNurse,nurseList,nurseAttachView);
            initEditListener(edtHealth,healthList,healthAttachView);

            initImageViewListener(doctorList,imgDoctor,doctorAttachView);
            initImageViewListener(allDoctorList,imgAllDoctor,allDoctorAttachView);
            initImageViewListener(specialDoctorList,imgSpecialDoctor,specialDoctorAttachView);
            initImageViewListener(publicdoctorList,imgPublicDoctor,publicDoctorAttachView);
            initImageViewListener(nurseList,imgNurse,nurseAttachView);
            initImageViewListener(healthList,imgHealth,healthAttachView);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chose_role;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Every row that is not GONE must have a member picked for that role and text exactly
        // equal to the member's name; INVISIBLE rows are still checked. The first mismatch shows a
        // toast and returns before any result is set. Roles are collected afresh on each submit,
        // in a fixed order: doctor, consultation, specialist, trainee, nurse, health education.
        signRolesList.clear();
        // Each row follows the same pattern; with only the doctor and nurse rows visible and both
        // picked, signRolesList ends as [doctorRole, nurseRole].
        if(llDoctor.getVisibility()!=View.GONE) {
            if (doctorMember == null || !HUtil.ValueOf(edtDoctor).equals(doctorMember.getDoctor_name())){
                ToastUtils.showShort(R.string.notify_chose_doctor);
                return;
            }
            signRolesList.add(doctorRole);
        }
         if(llAllDoctor.getVisibility()!=View.GONE){
             if (allDoctorMember == null || !HUtil.ValueOf(edtAllDoctor).equals(allDoctorMember.getDoctor_name())){
                 ToastUtils.showShort(R.string.notify_chose_doctor);
                 return;
             }
            signRolesList.add(alldoctorRole);
        }
         if (llSpecialDoctor.getVisibility()!=View.GONE){
             if (specialDoctorMember == null || !HUtil.ValueOf(edtSpecialDoctor).equals(specialDoctorMember.getDoctor_name())){
                 ToastUtils.showShort(R.string.notify_chose_doctor);
                 return;
             }
            signRolesList.add(speciladoctorRole);
        }
         if(llPublicDoctor.getVisibility()!=View.GONE) {
             if (publicDoctorMember == null || !HUtil.ValueOf(edtPublicDoctor).equals(publicDoctorMember.getDoctor_name())){
                 ToastUtils.showShort(R.string.notify_chose_doctor);
                 return;
             }
            signRolesList.add(publicdoctorRole);
        }
          if (llNurse.getVisibility()!=View.GONE){
              if (nurseMember == null || !HUtil.ValueOf(edtNurse).equals(nurseMember.getDoctor_name())){
                  ToastUtils.showShort(R.string.notify_chose_doctor);
                  return;
              }
            signRolesList.add(nurseRole);
        }

            if (llHealth.getVisibility()!=View.GONE) {
                if (healthMember == null || !HUtil.ValueOf(edtHealth).equals(healthMember.getDoctor_name())) {
                    ToastUtils.showShort(R.string.notify_chose_doctor);
                    return;
                }
                signRolesList.add(healthRole);
            }
            // Each role in the JSON carries roleId, the role code as text, and rpId, the member's
            // doctor_bid; a nurse pick gives roleId "5".
            String roles=GsonUtils.toJson(signRolesList);
            // The event carries the roles JSON, the team's id and name, and the id and name of the
            // member picked for the doctor row.
            DoctorRoleEvent doctorRoleEvent=new DoctorRoleEvent(roles,teamItemsBean.getTeam_id(),teamItemsBean.getTeam_name(),doctorMember.getDoctor_id(),doctorMember.getDoctor_name());
            Intent intent = new Intent(this , TeamListActivity.class);
            intent.putExtra("teamdata",doctorRoleEvent);
            // The result uses code 1024 with the event under the key "teamdata"; a caller has to
            // match both.
            setResult(1024, intent);
            backHelper.backward();
            Log.i("timo",roles);
    }

    /**
     * A pick in a role's popup: position is the role code the popup was built with. The member
     * and its role are kept for submit, and the member's name fills the role's input. The other
     * bodies below only satisfy the implemented interfaces.
     */
    @Override
    public void onClick(int position, int subPos, DoctorTeamBean.TeamItemsBean.MemberItemsBean memberItemsBean) {
        // A new SignRole is built for every pick; a position outside the six codes builds one but
        // stores nothing, so the pick is ignored.
        SignRole role = new SignRole();
        role.setRoleId(String.valueOf(position));
        role.setRpId(memberItemsBean.getDoctor_bid());
        switch (position) {
            case DOCTOR:
                doctorMember = memberItemsBean;
                doctorRole = role;
                edtDoctor.setText(memberItemsBean.getDoctor_name());
                break;
            case ALLDOCTOR:
                allDoctorMember = memberItemsBean;
                alldoctorRole = role;
                edtAllDoctor.setText(memberItemsBean.getDoctor_name());
                break;
            case SPECIALDOCTOR:
                specialDoctorMember = memberItemsBean;
                speciladoctorRole = role;
                edtSpecialDoctor.setText(memberItemsBean.getDoctor_name());
                break;
            case PUBLICDOCTOR:
                publicDoctorMember = memberItemsBean;
                publicdoctorRole = role;
                edtPublicDoctor.setText(memberItemsBean.getDoctor_name());
                break;
            case NURSE:
                nurseMember = memberItemsBean;
                nurseRole = role;
                edtNurse.setText(memberItemsBean.getDoctor_name());
                break;
            case HEAITH:
                healthMember = memberItemsBean;
                healthRole = role;
                edtHealth.setText(memberItemsBean.getDoctor_name());
                break;
        }
    }

    @Override
    public void setTheDefaultDoctor(TheDefaultDoctor theDefaultDoctor) {

    }

    @Override
    public void setTeamList(DoctorTeamBean doctorTeamBean) {

    }
}
