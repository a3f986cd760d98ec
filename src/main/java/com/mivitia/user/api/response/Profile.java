/*
 * Gson reply of getProfile: name, email and mob here, with status, message and wallet inherited
 * from UserLogin.
 */
package com.mivitia.user.api.response;

/** The signed-in user's details. */
public class Profile extends UserLogin {
    private String name;
    private String email;
    private String mob;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMob() {
        return mob;
    }
}
