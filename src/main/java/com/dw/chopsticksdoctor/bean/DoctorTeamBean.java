/*
 * Lists the doctor's teams, each with a name, an id and a member list. Each member carries a name,
 * role text, an image, an int role code, a doctor id and a bid, and it repeats its team's name and
 * id. The team and member types are Serializable but the outer holder is not, so a single team or
 * a single member can go through Java serialization without the list around it.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The doctor's teams with their members.
 */
public class DoctorTeamBean {
    private List<TeamItemsBean> team_items;

    public List<TeamItemsBean> getTeam_items() {
        return team_items;
    }

    /**
     * Serialization also needs every field to be serializable. member_items holds MemberItemsBean,
     * which is Serializable, and a List implementation such as ArrayList is too; a List type that
     * is not serializable fails at write time.
     */
    public static class TeamItemsBean implements Serializable {
        private String team_name;
        private List<MemberItemsBean> member_items;
        private String team_id;

        public String getTeam_name() {
            return team_name;
        }

        public List<MemberItemsBean> getMember_items() {
            return member_items;
        }

        public String getTeam_id() {
            return team_id;
        }

        /**
         * One team member; doctor_code is the doctor's role code, doctor_bid the id of the member's
         * role in the team (a SignRole's rpId).
         */
        public static class MemberItemsBean implements Serializable {
            private String doctor_name;
            /**
             * team_name and team_id repeat the enclosing team's values, and nothing here checks
             * that they match.
             */
            private String team_name;
            private String doctor_role;
            private String img;
            /**
             * doctor_code is an int, while doctor_id and doctor_bid are Strings.
             */
            private int doctor_code;
            private String doctor_id;
            private String team_id;
            private String doctor_bid;

            public String getDoctor_name() {
                return doctor_name;
            }

            public String getTeam_name() {
                return team_name;
            }

            public String getDoctor_role() {
                return doctor_role;
            }

            public String getImg() {
                return img;
            }

            public int getDoctor_code() {
                return doctor_code;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public String getTeam_id() {
                return team_id;
            }

            public String getDoctor_bid() {
                return doctor_bid;
            }
        }
    }
}
