/*
 * Holds what a login returns: the access, refresh and token-type texts with expires_in, and, under
 * json, the account that later screens read. No member changes a field, so values are read as they
 * were filled.
 */
package com.veldatro.bbaj.entity;

import java.util.List;

/**
 * Answer of a login: the bearer token and the user's account data.
 */
public class LoginSuccessEntity {
    private String access_token;
    private String token_type;
    private String refresh_token;
    private int expires_in;
    private JsonBean json;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public JsonBean getJson() {
        return json;
    }

    /**
     * The account: id, type (1 customer, 2 provider), names, whether a pay password is set, chat
     * id and the provider's skills.
     */
    public static class JsonBean {
        private String uid;
        private int type;
        private String nickname;
        private boolean walletPassword;
        private String headimg;
        private String phone;
        /**
         * Kept as a long, so a chat id too large for an int still fits.
         */
        private long huanxinId;
        /**
         * Each entry carries only a workId.
         */
        private List<WorkDTOListBean> workDTOList;

        public String getUid() {
            return uid;
        }

        public int getType() {
            return type;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isWalletPassword() {
            return walletPassword;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getPhone() {
            return phone;
        }

        public long getHuanxinId() {
            return huanxinId;
        }

        public List<WorkDTOListBean> getWorkDTOList() {
            return workDTOList;
        }

        public static class WorkDTOListBean {
            private int workId;

            public int getWorkId() {
                return workId;
            }
        }
    }
}
