// Stand-in for the getui push SDK's set-tag result (com.igexin.sdk.message.SetTagCmdMessage),
// action 10009.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public SetTagCmdMessage(String pkgName, String clientId, String sn, String code) {
        super(pkgName, clientId, null, 10009);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
