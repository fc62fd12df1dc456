/*
 * Pairs a numeric product id with an order id string.
 */
package com.valdalin.merce_saga3;

class PAYMENT_DATA{
    int		productId;
    String 	OrderId;
}
