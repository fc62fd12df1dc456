/*
 * Holds an untyped ArrayList, which the constructor creates empty.
 */
package com.valdalin.merce_saga3;

import java.util.ArrayList;
import java.util.List;

class PAYMENT_LIST{
    List list;

    PAYMENT_LIST(){

        list = new ArrayList();
    }
}
