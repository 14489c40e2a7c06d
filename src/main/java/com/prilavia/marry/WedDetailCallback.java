/*
 * Installed as the list view's callback and holds the wedding detail fragment.
 */
package com.prilavia.marry;

import com.prilavia.callback.Flagged;

final class WedDetailCallback implements Flagged {
    final WedDetailFragment fragment;

    WedDetailCallback(WedDetailFragment fragment) {
        this.fragment = fragment;
    }

}
