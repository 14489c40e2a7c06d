/*
 * Takes a location fix and stores its coordinates, address, province and city on the activity for
 * the confirm step. It then moves the location overlay to the fix, centres the map on it, and
 * stops the location client. A fix that is null, or that arrives after the activity has started
 * finishing, is dropped.
 */
package com.prilavia.createWedding;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class LocationListener implements BDLocationListener {
	final WedAddress activity;

	public LocationListener(WedAddress wedaddress) {
		activity = wedaddress;
	}

	@Override
	public final void onReceiveLocation(BDLocation bdlocation) {
		if (bdlocation == null || this.activity.isFinishing())
			return;
		activity.longitude = String.valueOf(bdlocation.getLongitude());
        activity.latitude = String.valueOf(bdlocation.getLatitude());
        activity.addressName = bdlocation.getAddrStr();

		activity.locationData.latitude = bdlocation.getLatitude();
		activity.locationData.longitude = bdlocation.getLongitude();
		activity.locationData.accuracy = bdlocation.getRadius();
		activity.locationData.direction = bdlocation.getDerect();
		activity.locationOverlay.setData(activity.locationData);
		activity.mapView.refresh();
		// GeoPoint takes microdegrees, so 39.915 degrees becomes 39915000.
		activity.mapController.animateTo(new GeoPoint((int) (activity.locationData.latitude*1e6), (int) (activity.locationData.longitude *1e6)));
		activity.addressEdit.setText(bdlocation.getAddrStr());
		activity.searchKeyword = bdlocation.getCity();
		activity.province = bdlocation.getProvince();
		activity.city = activity.searchKeyword;
		activity.locationClient.stop();
		Toast.makeText(activity, "当前位置："+ bdlocation.getAddrStr(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onReceivePoi(BDLocation bdlocation) {
	}
}
