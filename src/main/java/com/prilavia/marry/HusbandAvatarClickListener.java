/*
 * Click handler for the husband's avatar that chooses one of three screens using the wedding info
 * map. It opens the viewer's own profile, the BindMyLover screen, or the husband's friend profile.
 * WifeAvatarClickListener does the same with the wife keys.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.prilavia.commons.UserUtils;
import com.prilavia.join.MyFriendInfor;
import com.prilavia.personalInfo.BindMyLover;
import com.prilavia.personalInfo.PersonalInfor;
import com.umeng.analytics.MobclickAgent;

final class HusbandAvatarClickListener implements View.OnClickListener {
    final PhotoWallAdapter owner;

    HusbandAvatarClickListener(PhotoWallAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        // When the logged-in id equals husband_uid, the editable PersonalInfor screen opens for
        // result 506.
        if(UserUtils.getLastLoginId(this.owner.fragment.getActivity()).equals(this.owner.wedInfo.get("husband_uid"))) {
            MobclickAgent.onEvent(this.owner.fragment.getActivity(), "AvataUserInfo");
            intent = new Intent(this.owner.fragment.getActivity(), PersonalInfor.class);
            this.owner.fragment.startActivityForResult(intent, 506);
        } else if(TextUtils.isEmpty(this.owner.wedInfo.get("husband_nick"))) {
            MobclickAgent.onEvent(this.owner.fragment.getActivity(), "AvataInviteMyLover");
            intent = new Intent(this.owner.fragment.getActivity(), BindMyLover.class);
            this.owner.fragment.startActivity(intent);
        } else {
            MobclickAgent.onEvent(this.owner.fragment.getActivity(), "AvataUserInfo");
            intent = new Intent(this.owner.fragment.getActivity(), MyFriendInfor.class);
            // The friend profile receives the husband's uid as guest_id.
            intent.putExtra("guest_id", this.owner.wedInfo.get("husband_uid"));
            this.owner.fragment.startActivity(intent);
        }

    }
}
