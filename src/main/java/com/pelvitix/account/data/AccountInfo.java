/*
 * Holds a user's profile fields and compares them by value. equals and hashCode both cover all
 * thirteen fields, so equal instances match as keys in hash sets and maps.
 */
package com.pelvitix.account.data;

import java.util.Objects;

public class AccountInfo {
    public String id;
    public String bio;
    public String firstName;
    public String lastName;
    public String birthday;
    /**
     * Starts at -1, so an unset gender never equals an explicit 0.
     */
    public int gender = -1;
    public String email;
    public String phoneCountryCode;
    public String phone;
    public String nickname;
    public String avatar;
    public String state;
    public String area;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Uses an exact class check rather than instanceof, so a subclass instance never equals an
        // AccountInfo.
        if (obj == null || AccountInfo.class != obj.getClass())
            return false;
        AccountInfo other = (AccountInfo) obj;
        // Objects.equals treats two nulls as equal, so fields left unset on both sides still
        // match.
        return gender == other.gender && Objects.equals(id, other.id) && Objects.equals(bio, other.bio)
                && Objects.equals(firstName, other.firstName) && Objects.equals(lastName, other.lastName)
                && Objects.equals(birthday, other.birthday) && Objects.equals(email, other.email)
                && Objects.equals(phoneCountryCode, other.phoneCountryCode) && Objects.equals(phone, other.phone)
                && Objects.equals(nickname, other.nickname) && Objects.equals(avatar, other.avatar)
                && Objects.equals(state, other.state) && Objects.equals(area, other.area);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, bio, firstName, lastName, birthday, gender, email, phoneCountryCode, phone, nickname,
                avatar, state, area);
    }
}
