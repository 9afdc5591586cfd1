/*
 * Wraps the recommended user contact list, each entry a RecommendUser.
 */
package com.dalrerel.sdk.model;

import java.util.ArrayList;

public class SecRecommendUserList extends BaseModel {
    public ArrayList<RecommendUser> recommendedUserContactList;//服务端返回的推荐列表
}
