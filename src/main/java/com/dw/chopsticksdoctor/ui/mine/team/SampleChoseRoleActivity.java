/*
 * Picks a signing team and a doctor for each role. On start, the org's teams are loaded.
 * setTeamList stores them and, if an idcard came in the Intent, asks for that resident's default
 * doctors; the answer selects the matching team and replaces each role's first member with the
 * default one. Choices live in team and in chosen, indexed by role code, and rows displays chosen.
 * OrgListActivity returns a team or a member through onActivityResult, and choosingRole remembers
 * which role a member is for. The inherited isFirst flag picks the LoadingLayout state for the
 * team load.
 */
package com.dw.chopsticksdoctor.ui.mine.team;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.DoctorRoleEvent;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.response.DefaultDoctor;
import com.dw.chopsticksdoctor.bean.response.SignRole;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.loper7.base.utils.GsonUtils;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择签约团队: the team and one doctor per role for a signing. The org's teams are loaded, then the
 * resident's default team and doctors preselect the rows; the team and each role can be changed
 * through OrgListActivity. Submit returns 1024 with a DoctorRoleEvent under "teamdata".
 */
public class SampleChoseRoleActivity extends BaseMvpActivity<MineContract.TeamListView, MinePresenterContract.TeamListPresenter> implements MineContract.TeamListView {
    /**
     * Request codes that tell a team answer from a member answer in onActivityResult.
     */
    private static final int REQUEST_TEAM = 1, REQUEST_DOCTOR = 2;

    @BindView(R.id.tv_org)
    SuperTextView tvOrg;
    @BindView(R.id.tv_team)
    SuperTextView tvTeam;
    @BindView(R.id.tv_doctor)
    SuperTextView tvDoctor;
    @BindView(R.id.tv_public_doctor)
    SuperTextView tvPublicDoctor;
    @BindView(R.id.tv_nurse)
    SuperTextView tvNurse;
    @BindView(R.id.tv_special_doctor)
    SuperTextView tvSpecialDoctor;
    @BindView(R.id.tv_health_doctor)
    SuperTextView tvHealthDoctor;
    @BindView(R.id.tv_all_doctor)
    SuperTextView tvAllDoctor;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * The resident's id card from the Intent; if it is empty or missing, the default lookup is
     * skipped.
     */
    private String idcard;
    /**
     * Starts empty, so tv_team can open the chooser before the teams arrive.
     */
    private List<DoctorTeamBean.TeamItemsBean> teams = new ArrayList<>();
    /**
     * Null until a team is set; chooseDoctor and submit stop with a message without it.
     */
    private DoctorTeamBean.TeamItemsBean team;
    /** Indexed by role code: 1 医生, 2 二级会诊, 3 专家, 4 代培, 5 护士, 6 健康宣教. */
    private SuperTextView[] rows;
    /**
     * Seven slots, so role codes up to 6 index it directly; the loops in submit and showDoctors
     * skip slot 0.
     */
    private final DoctorTeamBean.TeamItemsBean.MemberItemsBean[] chosen = new DoctorTeamBean.TeamItemsBean.MemberItemsBean[7];
    /**
     * Set just before OrgListActivity is opened for members, and read when its answer comes back.
     */
    private int choosingRole;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sample_chose_role;
    }

    @Override
    public MinePresenterContract.TeamListPresenter initPresenter() {
        return new MinePresenterContract.TeamListPresenter();
    }

    @Override
    protected void initData() {
        idcard = getIntent().getStringExtra("idcard");
    }

    @Override
    protected void initView() {
        // Slot 0 is null so that each row sits at its role code; slot 2 is tv_all_doctor, which
        // has no click handler and is only filled by setTeam and the defaults.
        rows = new SuperTextView[]{null, tvDoctor, tvAllDoctor, tvSpecialDoctor, tvPublicDoctor, tvNurse, tvHealthDoctor};
        tvOrg.setRightString(UserManager.getInstance().getUser().getOrg_name());
        // The teams' answer reaches setTeamList, which may then ask for the defaults.
        presenter.getDoctorTeamItems(1);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getDoctorTeamItems(1);
            }
        });
    }

    @OnClick({R.id.tv_team, R.id.tv_doctor, R.id.tv_public_doctor, R.id.tv_nurse, R.id.tv_special_doctor, R.id.tv_health_doctor, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_team:
                // The chooser gets the org's teams; its choice comes back under choseteam.
                Intent intent = new Intent(activity, OrgListActivity.class);
                intent.putExtra("isteam", true);
                intent.putExtra("teamlist", (Serializable) teams);
                backHelper.forward(intent, REQUEST_TEAM);
                break;
            case R.id.tv_doctor:
                // Each row passes its role code, which matches its slot in rows.
                chooseDoctor(1);
                break;
            case R.id.tv_special_doctor:
                chooseDoctor(3);
                break;
            case R.id.tv_public_doctor:
                chooseDoctor(4);
                break;
            case R.id.tv_nurse:
                chooseDoctor(5);
                break;
            case R.id.tv_health_doctor:
                chooseDoctor(6);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /** Offers the chosen team's members of the role. */
    private void chooseDoctor(int role) {
        if (team == null) {
            showMessage("请先选择签约团队");
            return;
        }
        // Only members whose doctor_code equals the role are offered; for role 5 the list holds
        // just the team's nurses.
        ArrayList<DoctorTeamBean.TeamItemsBean.MemberItemsBean> members = new ArrayList<>();
        for (DoctorTeamBean.TeamItemsBean.MemberItemsBean member : team.getMember_items()) {
            if (member.getDoctor_code() == role) members.add(member);
        }
        // The chooser is not opened for a role the team has nobody for.
        if (members.isEmpty()) {
            showMessage("该团队暂无此角色的医生");
            return;
        }
        choosingRole = role;
        Intent intent = new Intent(activity, OrgListActivity.class);
        intent.putExtra("isteam", false);
        // The filtered ArrayList goes as a Serializable extra; the chosen member comes back under
        // choseitem.
        intent.putExtra("doctorlist", members);
        backHelper.forward(intent, REQUEST_DOCTOR);
    }

    /** The signing doctor is required; every role with a doctor goes into the roles JSON. */
    private void submit() {
        if (team == null) {
            showMessage("请选择签约团队");
            return;
        }
        // Role 1, the signing doctor, is required; the other roles are optional.
        if (chosen[1] == null) {
            showMessage("请选择签约医生");
            return;
        }
        List<SignRole> roles = new ArrayList<>();
        // Roles are added in code order; with doctors for roles 1 and 5, the list holds two
        // SignRole entries, roleId 1 and 5, each carrying its doctor's bid.
        for (int role = 1; role < chosen.length; role++) {
            if (chosen[role] == null) continue;
            SignRole signRole = new SignRole();
            signRole.setRoleId(String.valueOf(role));
            signRole.setRpId(chosen[role].getDoctor_bid());
            roles.add(signRole);
        }
        // The event carries the roles as JSON, together with the team's id and name and the
        // signing doctor's id and name.
        DoctorRoleEvent event = new DoctorRoleEvent(GsonUtils.toJson(roles), team.getTeam_id(), team.getTeam_name(),
                chosen[1].getDoctor_id(), chosen[1].getDoctor_name());
        Intent intent = new Intent();
        intent.putExtra("teamdata", event);
        // The caller reads result code 1024 here, not RESULT_OK.
        setResult(1024, intent);
        backHelper.backward();
    }

    /** A new team starts with its first member of each role. */
    private void setTeam(DoctorTeamBean.TeamItemsBean teamItemsBean) {
        team = teamItemsBean;
        tvTeam.setRightString(team.getTeam_name());
        // Choices from the previous team are cleared before the new team's members fill the slots.
        Arrays.fill(chosen, null);
        for (DoctorTeamBean.TeamItemsBean.MemberItemsBean member : team.getMember_items()) {
            int role = member.getDoctor_code();
            // The first member met for each code wins; codes outside 1 to 6 are ignored.
            if (role > 0 && role < chosen.length && chosen[role] == null) chosen[role] = member;
        }
        showDoctors();
    }

    private void showDoctors() {
        for (int role = 1; role < rows.length; role++) {
            // A role with no doctor shows an empty string.
            rows[role].setRightString(chosen[role] == null ? "" : chosen[role].getDoctor_name());
        }
    }

    @Override
    public void setTeamList(DoctorTeamBean bean) {
        // Cleared here so that later requests use the popup instead of the LoadingLayout states.
        isFirst = false;
        // A null bean, a null list or an empty list shows the empty page and skips the default
        // lookup.
        if (bean == null || bean.getTeam_items() == null || bean.getTeam_items().isEmpty()) {
            loadingLayout.setStatus(LoadingLayout.Empty);
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Success);
        teams = bean.getTeam_items();
        // The defaults are requested only after the teams are stored, because setTheDefaultDoctor
        // searches teams.
        if (!TextUtils.isEmpty(idcard)) presenter.getTheDefaultDoctor(idcard);
    }

    /** Preselects the resident's default team and its default doctor of each role. */
    @Override
    public void setTheDefaultDoctor(TheDefaultDoctor defaultDoctor) {
        if (defaultDoctor == null) return;
        for (DoctorTeamBean.TeamItemsBean teamItemsBean : teams) {
            // Only the team whose id matches the default team is taken; other teams are skipped.
            if (!TextUtils.equals(teamItemsBean.getTeam_id(), defaultDoctor.getTeams().getTeam_id())) continue;
            // setTeam first fills each role with its first member; the matching default doctors
            // then replace those.
            setTeam(teamItemsBean);
            for (DefaultDoctor doctor : defaultDoctor.getDefault_doctor()) {
                for (DoctorTeamBean.TeamItemsBean.MemberItemsBean member : team.getMember_items()) {
                    // A member matches only when both the doctor id and the role code, compared as
                    // text, agree; a default doctor with roles_id 5 replaces the nurse slot only
                    // if that doctor is a nurse in this team.
                    if (TextUtils.equals(member.getDoctor_id(), doctor.getDoctor_id())
                            && TextUtils.equals(String.valueOf(member.getDoctor_code()), doctor.getRoles_id())) {
                        chosen[member.getDoctor_code()] = member;
                    }
                }
            }
            showDoctors();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or an answer without data, leaves the choices as they were.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_TEAM) {
            // A newly chosen team resets every role to that team's first members, through setTeam.
            setTeam((DoctorTeamBean.TeamItemsBean) data.getSerializableExtra("choseteam"));
        } else if (requestCode == REQUEST_DOCTOR) {
            // The member goes to the role that opened the chooser.
            chosen[choosingRole] = (DoctorTeamBean.TeamItemsBean.MemberItemsBean) data.getSerializableExtra("choseitem");
            showDoctors();
        }
    }

    @Override
    public void showLoading() {
        // The first load uses the LoadingLayout page; later requests use the popup.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    /** Still first after a request means the teams did not come: the error page offers a reload. */
    @Override
    public void hideLoading() {
        if (isFirst) loadingLayout.setStatus(LoadingLayout.Error);
        super.hideLoading();
    }

    @Override
    public void noNetWork() {
        // Before the teams have loaded, the no-network page replaces the screen; afterwards the
        // base class handles it.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        } else {
            super.noNetWork();
        }
    }
}
