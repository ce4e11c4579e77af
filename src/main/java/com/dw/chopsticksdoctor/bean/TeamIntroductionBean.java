/*
 * Pairs a team's introduction (name, jurisdiction and text in TeamIntrInfoBean) with its members.
 * The members use DoctorTeamBean.TeamItemsBean.MemberItemsBean, so the introduction and the team
 * list share one member shape.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * A team's introduction and its members.
 */
public class TeamIntroductionBean {
    private TeamIntrInfoBean teamIntrInfo;
    /**
     * Declared with DoctorTeamBean's member type, so a change to MemberItemsBean also changes what
     * this list holds.
     */
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> teammember;

    public TeamIntrInfoBean getTeamIntrInfo() {
        return teamIntrInfo;
    }

    public List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> getTeammember() {
        return teammember;
    }

    public static class TeamIntrInfoBean {
        private String team_name;
        private String jurisdiction;
        private String team_intr;

        public String getTeam_name() {
            return team_name;
        }

        public String getJurisdiction() {
            return jurisdiction;
        }

        public String getTeam_intr() {
            return team_intr;
        }
    }
}
