/*
 * A one-field holder for a link string from an avatar upload reply.
 */
package com.pelvitix.account.data;

public class UploadAvatarResponseData {
    public String link;
}
