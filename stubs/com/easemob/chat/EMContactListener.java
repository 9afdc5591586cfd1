// Stand-in for the Easemob IM SDK 2.x (not served as a jar): told when users drop the logged-in
// account from their contacts.
package com.easemob.chat;

import java.util.List;

public interface EMContactListener {
    void onContactDeleted(List<String> usernames);
}
