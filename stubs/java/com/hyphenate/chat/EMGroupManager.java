/*
 * Stand-in for the chat SDK's group manager: this app's users are in no groups.
 */
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
