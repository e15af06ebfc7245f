// Stand-in for the 7moor SDK's IMChatManager: keeps the visitor's custom fields for the (unreachable) chat service.
package com.moor.imkf;

import org.json.JSONObject;

public class IMChatManager {
    private static final IMChatManager INSTANCE = new IMChatManager();
    private String otherParams;
    private JSONObject userParams;
    private boolean userParamsUpdate;
    private JSONObject userInfo;

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void setUserOtherParams(String otherParams, JSONObject userParams, boolean update, JSONObject userInfo) {
        this.otherParams = otherParams;
        this.userParams = userParams;
        this.userParamsUpdate = update;
        this.userInfo = userInfo;
    }
}
