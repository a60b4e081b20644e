package com.sellaza.sellaza.domain.models;

/**
 * Answer to a promotional code. It is thrown as the error of a rejected code, with the reason in
 * detail.
 */
public class ResponsePromotionalCodeModel extends RuntimeException {
    public String description;
    public String detail;
}
