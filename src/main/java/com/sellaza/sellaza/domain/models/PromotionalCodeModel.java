/*
 * Pairs a promotional code with an installation code; the constructor copies both into public
 * fields.
 */
package com.sellaza.sellaza.domain.models;

public class PromotionalCodeModel {

    public String code;

    public String instalationCode;

    public PromotionalCodeModel(String code, String installationCode) {
        this.code = code;
        this.instalationCode = installationCode;
    }
}
