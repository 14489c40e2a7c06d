/*
 * Opens the WedAddress picker and waits for its result.
 */
package com.prilavia.personalInfo;

import android.content.Intent;
import android.view.View;

import com.prilavia.createWedding.WedAddress;

final class WedAddressClickListener implements View.OnClickListener {

    final SupplementInfor infor;

    WedAddressClickListener(SupplementInfor infor) {
        this.infor = infor;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(infor, WedAddress.class);
        // The picked address comes back through the form's onActivityResult under request code
        // 101, so the two codes must match.
        infor.startActivityForResult(i, 101);
    }
}
