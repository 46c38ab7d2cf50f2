/*
 * Plain holder of three account strings (type, auth-token type and name) with a getter and setter
 * each. It checks nothing, so any field may be null until set.
 */
package com.weldaza.doctorconsultoras.domain;

/**
 * Device account data kept with the user (serialised inside USUARIO_LOGADO).
 */
public class AccountManagerData {
    private String accountType;
    private String authTokenType;
    private String accountName;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAuthTokenType() {
        return authTokenType;
    }

    public void setAuthTokenType(String authTokenType) {
        this.authTokenType = authTokenType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
