/*
 * Reply of registerUser, reusing AddMoney's status and message unchanged.
 */
package com.mivitia.user.api.response;

public class Register extends AddMoney {
}
