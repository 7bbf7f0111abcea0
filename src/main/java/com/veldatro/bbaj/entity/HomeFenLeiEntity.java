package com.veldatro.bbaj.entity;

import java.util.List;

/**
 * The service category tree: a root whose children are the categories, each with its
 * sub-categories.
 */
public class HomeFenLeiEntity {
    private boolean flag;
    private String message;
    private List<DataBean> data;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * A category. isFront 2 puts it on the home page; check is the screen's own selection
         * mark.
         */
        public static class ChildrenBean {
            private int id;
            private String name;
            private String image;
            private int isFront;
            private boolean check;
            private List<SubChildrenBean> children;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public int getIsFront() {
                return isFront;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public List<SubChildrenBean> getChildren() {
                return children;
            }

            /**
             * A sub-category: the service that is ordered, with its logo and fee rate.
             */
            public static class SubChildrenBean {
                private int id;
                private String name;
                private String logo;
                private double rate;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getLogo() {
                    return logo;
                }

                public double getRate() {
                    return rate;
                }
            }
        }
    }
}
