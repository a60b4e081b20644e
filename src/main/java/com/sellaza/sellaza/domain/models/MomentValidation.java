/*
 * Result of validating a moment: a content text plus a success flag that stays false unless set.
 */
package com.sellaza.sellaza.domain.models;

public class MomentValidation {

    public String content;

    public Boolean success = false;

}
