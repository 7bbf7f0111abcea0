package com.veldatro.bbaj.entity;

/**
 * The user's profile: names, type, company, and the provider's skills.
 */
public class UserInfoBean {
    private boolean flag;
    private String message;
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * type 1 customer, 2 provider; serviceWorkId and serviceWorkName are matching comma lists of
     * the skills; inviteCode is the user's own invite code, identityCard the code the user
     * entered.
     */
    public static class DataBean {
        private String nickname;
        private String headimg;
        private int type;
        private long companyId;
        private String companyName;
        private String companyType;
        private String companyAddress;
        private String serviceWorkId;
        private String serviceWorkName;
        private String inviteCode;
        private String identityCard;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getType() {
            return type;
        }

        public long getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyType() {
            return companyType;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getServiceWorkId() {
            return serviceWorkId;
        }

        public String getServiceWorkName() {
            return serviceWorkName;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getIdentityCard() {
            return identityCard;
        }
    }
}
