/*
 * Payment check result holding one primitive boolean flag, false unless it is set.
 */
package com.sellaza.sellaza.domain.models;

public class PaymentVerify {

    public boolean sucess;

}
