/*
 * Pairs a reservation with the state of its linked task, each in its own nested type, and exposes
 * both through getters only. ReservateItemBean holds the contact, avatar, time, address, remark,
 * state and pricing of the reservation, and nests DetailitemsBean for the reserved item. The task
 * state and the reservation state are separate ints, so a caller has to read the one it means.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * A reservation with its task.
 */
public class AppointmentDetailsBean {
    private TaskItemBean task_item;
    private ReservateItemBean reservate_item;

    public TaskItemBean getTask_item() {
        return task_item;
    }

    public ReservateItemBean getReservate_item() {
        return reservate_item;
    }

    /**
     * Carries nothing but the task's int state, which is a separate value from
     * ReservateItemBean.state.
     */
    public static class TaskItemBean {
        private int state;

        public int getState() {
            return state;
        }
    }

    public static class ReservateItemBean {
        private String r_mobile;
        private String r_userimg;
        private String r_username;
        /**
         * endday is a String here but an int in MemosListBean.ItemsBean, so moving a value from
         * one to the other needs a conversion.
         */
        private String endday;
        private int state;
        private DetailitemsBean detailitems;
        /**
         * isff, price and priceremark appear both here and in DetailitemsBean. The two levels are
         * separate fields, and nothing here keeps them equal.
         */
        private int isff;
        private String price;
        private String priceremark;
        private String address;
        /**
         * t_mobile is kept as a separate field from r_mobile, and both are Strings.
         */
        private String t_mobile;
        private String r_time;
        private String remark;

        public String getR_mobile() {
            return r_mobile;
        }

        public String getR_userimg() {
            return r_userimg;
        }

        public String getR_username() {
            return r_username;
        }

        public String getEndday() {
            return endday;
        }

        public int getState() {
            return state;
        }

        public DetailitemsBean getDetailitems() {
            return detailitems;
        }

        public int getIsff() {
            return isff;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceremark() {
            return priceremark;
        }

        public String getAddress() {
            return address;
        }

        public String getT_mobile() {
            return t_mobile;
        }

        public String getR_time() {
            return r_time;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * The reserved item.
         */
        public static class DetailitemsBean {
            private String item_name;
            private int isff;
            private String price;
            private String priceremark;

            public String getItem_name() {
                return item_name;
            }

            public int getIsff() {
                return isff;
            }

            public String getPrice() {
                return price;
            }

            public String getPriceremark() {
                return priceremark;
            }
        }
    }
}
