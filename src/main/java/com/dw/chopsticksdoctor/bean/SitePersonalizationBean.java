/*
 * Holds the site's feature settings as a tree of rows, each with an int id and child settings that
 * carry their own id and remarks. Beside the tree sits a flat list of offline parameter entries,
 * each a string id with a string value. Finding a setting means walking the rows, then their
 * children, and comparing ids.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * The site's feature settings, read at login into a PersonalizationFunctionBean.
 */
public class SitePersonalizationBean {
    private int total;
    private List<RowsBean> rows;
    private List<OfflineParameterConfiBean> offline_parameter_confi;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public List<OfflineParameterConfiBean> getOffline_parameter_confi() {
        return offline_parameter_confi;
    }

    public static class RowsBean {
        private int id;
        private List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {
            private int id;
            private String remarks;

            public int getId() {
                return id;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }

    public static class OfflineParameterConfiBean {
        private String id;
        /**
         * Kept as text, so any number or flag stored in it must be parsed by the caller.
         */
        private String parameter_values;

        public String getId() {
            return id;
        }

        public String getParameter_values() {
            return parameter_values;
        }
    }
}
