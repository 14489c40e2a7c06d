/*
 * Map screen for picking the wedding place. onCreate builds a BMapManagerHolder before inflating
 * the layout, then wires a province and city picker, a POI search with up to 20 results per page,
 * a map touch listener and a confirm button. It then either shows a place passed in the jing, wei
 * and address_name extras after a delayed handler message, or starts device location with a
 * location overlay. The map manager follows the activity lifecycle through the holder, and
 * package-visible fields let the listeners, overlays and handler in this package share state.
 */
package com.prilavia.createWedding;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.AreaProvider;
import com.prilavia.commons.Logger;
import com.prilavia.marry.R;
import com.prilavia.view.EditTextWithIcon;
import com.google.gson.Gson;

public class WedAddress extends BaseActivity {
    public static final String TAG = WedAddress.class.getSimpleName();
    Gson gson = new Gson();
    String longitude;
    String latitude;
    String searchKeyword;
    LocationClient locationClient;
    LocationData locationData;
    LocationOverlay locationOverlay;
    MyLocationMapView mapView;
    MapController mapController;
    AddressItemizedOverlay itemOverlay;
    TextView poiNameText;
    EditText addressEdit;
    OverlayItem pinItem;
    /**
     * 搜索结果列表
     */
    AddressItemAdapter adapter;
    public LocationListener locationListener;
    MKSearch search;
    PopupOverlay popup;
    private AddressSearchContextHolder contextHolder;
    int selectedPosition = -1;
    boolean hasLocated = false;
    View listPanel;
    String addressName;
    EditText provinceEdit;
    EditText cityEdit;
    View cityPanel;
    /**
     * 所选省份名称
     */
    String province;
    /**
     * 所选市名称
     */
    String city;
    /**
     * 所选市索引
     */
    int selectedIndex = -1;
    private Handler handler = new WedAddressHandler(this);
    /**
     * Starts as an empty array so the picker adapter built in onCreate has a non-null array.
     */
    String[] cityNames = new String[]{};
    PopupWindow pickerPopup;
    StringArrayAdapter pickerAdapter = null;
    private BMapManagerHolder mapManagerHolder = null;
    private MKMapTouchListener touchListener = null;
    /**
     * 省市选择器
     */
    View pickerView = null;

    /**
     * 在地图上标出启动时传入的地点
     */
    static void showIntentAddress(WedAddress address) {
        // Does nothing unless both coordinates are present. Decimal degree strings become
        // GeoPoint's integer microdegrees: for example, latitude "31.2" times 1E6 gives 31200000,
        // and the cast truncates toward zero. Non-numeric text throws NumberFormatException.
        String longitudeText = address.getIntent().getStringExtra("jing");
        String latitudeText = address.getIntent().getStringExtra("wei");
        if (longitudeText != null && latitudeText != null) {
            double lon = Double.parseDouble(longitudeText);
            double lat = Double.parseDouble(latitudeText);
            GeoPoint point = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
            address.mapController.animateTo(point);
            String name = address.getIntent().getStringExtra("address_name");
            address.addressEdit.setText(name);
            address.addressName = name;
            // Earlier pins are removed so only the passed place is marked, and refresh redraws the
            // overlays.
            address.itemOverlay.removeAll();
            address.pinItem = new OverlayItem(point, name, "");
            address.pinItem.setMarker(address.getResources().getDrawable(2130837522));
            address.itemOverlay.addItem(address.pinItem);
            address.mapView.refresh();
            Toast.makeText(address, name, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 按状态更新搜索结果列表的标题和提示
     */
    static void updateListPanel(WedAddress address, int state) {
        // The toggle is always made visible first. State 0 hides the hint, 1 shows a title with a
        // hint, and 2 hides the hint; any other value changes only the toggle.
        View toggleView = address.findViewById(R.id.ly_listview);
        TextView titleText = (TextView) address.listPanel.findViewById(2131296452);
        TextView hintText = (TextView) address.listPanel.findViewById(2131296769);
        toggleView.setVisibility(View.VISIBLE);
        if (state == 0) {
            hintText.setVisibility(View.GONE);
            titleText.setText(2131361888);
        } else if (state == 1) {
            titleText.setText(2131361889);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(2131361890);
        } else if (state == 2) {
            titleText.setText(2131361874);
            hintText.setVisibility(View.GONE);
        }
        // While the province and city panel is showing, state 1 hides the toggle again.
        if (address.cityPanel.getVisibility() == View.VISIBLE && state == 1) {
            toggleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the result list if it is open; only a later press leaves the screen.
        if (listPanel.getVisibility() == View.VISIBLE) {
            listPanel.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "mBaiduMap.onCreate()");
        // The holder is created before the layout is inflated, so the map manager is initialised
        // by the time the map view in that layout is built.
        mapManagerHolder = new BMapManagerHolder(this);
        inflateContent(R.layout.commit_wedding_address);
        addressEdit = ((EditTextWithIcon) this.findViewById(R.id.et_edittext_with_icon)).getEditText();
        listPanel = this.findViewById(R.id.ly_list_panel);
        listPanel.setVisibility(View.GONE);

        cityPanel = findViewById(R.id.rl_area_panel);
        provinceEdit = (EditText) cityPanel.findViewById(R.id.id_province).findViewById(R.id.edit_select);
        cityEdit = (EditText) cityPanel.findViewById(R.id.id_city).findViewById(R.id.edit_select);
        View provinceTitle = cityPanel.findViewById(R.id.id_province).findViewById(2131296510);
        View cityTitle = cityPanel.findViewById(R.id.id_city).findViewById(2131296510);
        // Removing the key listener keeps both fields from being typed into; their hints show
        // until a value is set.
        provinceEdit.setKeyListener(null);
        provinceEdit.setHint("请选择省");
        cityEdit.setKeyListener(null);
        cityEdit.setHint("请选择市");

        if (pickerView == null) {
            pickerView = View.inflate(this, R.layout.create_wedding_city_picker, null);
            pickerView.setBackgroundResource(R.drawable.ic_albums_bg);
        }
        if (pickerAdapter == null) {
            pickerAdapter = new StringArrayAdapter(new ContextHolder(this), cityNames);
        }
        AreaProvider areaProvider = new AreaProvider(this);
        provinceTitle.setOnClickListener(new ProvinceClickListener(this, areaProvider));
        cityTitle.setOnClickListener(new CityClickListener(this, areaProvider));
        contextHolder = new AddressSearchContextHolder(this);

        cityPanel.setVisibility(View.GONE);
        setTitleText("选择婚礼地点");
        mapView = (MyLocationMapView) this.findViewById(R.id.bmapView);
        mapView.setBuiltInZoomControls(false);
        mapController = mapView.getController();
        mapController.setZoom(14);
        mapController.enableClick(true);
        mapController.setOverlookingGesturesEnabled(false);
        mapController.setRotationGesturesEnabled(false);
        // The label layout is inflated with no parent, and only its TextView is kept as the place
        // name text.
        poiNameText = (TextView) this.getLayoutInflater().inflate(R.layout.show_baidu_location, null).findViewById(R.id.tv_location_name);
        EmptyPopupClickListener popupClickListener = new EmptyPopupClickListener(this);
        popup = new PopupOverlay(mapView, popupClickListener);
        // Publishing the popup to the static field lets MyLocationMapView hide it on an unhandled
        // touch-up.
        MyLocationMapView.popupOverlay = popup;
        // 覆盖物
        itemOverlay = new AddressItemizedOverlay(this, mapView);
        mapView.getOverlays().add(itemOverlay);
        search = new MKSearch();
        // Set through the class rather than this instance, capping each result page at 20 items.
        MKSearch.setPoiPageCapacity(20);
        this.findViewById(2131296335).setOnClickListener(new PoiSearchClickListener(this));
        this.findViewById(R.id.ly_listview).setOnClickListener(new ListToggleClickListener(this));
        // 初始化搜索模块，注册搜索事件监听
        search.init(mapManagerHolder.getMapManager(), new SearchResultListener(contextHolder, new PoiSearchListener(this)));
        // 设置地图触摸事件监听回调
        touchListener = new MapTouchListener(this);
        mapView.regMapTouchListner(touchListener);
        mapView.refresh();
        Button okButton = (Button) this.findViewById(R.id.bt_save);
        okButton.setOnClickListener(new WedAddressConfirmListener(this));
        // Location is skipped only when both extras are present; message 100 is then sent to the
        // handler after a one-second delay instead of showing the place at once.
        boolean hasAddress = getIntent().hasExtra("jing") && getIntent().hasExtra("wei");
        if (hasAddress) {
            handler.sendEmptyMessageDelayed(100, 1000);
        } else {
            // 创建LocationClient实例
            locationListener = new LocationListener(this);
            locationClient = new LocationClient(getApplicationContext());
            // 创建LocationData对象
            locationData = new LocationData();
            // 注册监听对象
            locationClient.registerLocationListener(locationListener);
            // 配置
            LocationClientOption option = new LocationClientOption();
            // Asks for POI details and the full address, no cache, GPS on, bd09ll coordinates, and
            // a 3000 ms scan span, so fixes repeat about every three seconds.
            option.setPoiExtraInfo(true);
            option.setAddrType("all");
            option.disableCache(true);
            option.setServiceName("com.baidu.location.service_v2.9");
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(3000);
            locationClient.setLocOption(option);
            // 初始化locationOverlay，然后添加到mapView中
            locationOverlay = new LocationOverlay(this, mapView);
            locationOverlay.setData(locationData);
            locationOverlay.enableCompass();
            mapView.getOverlays().add(locationOverlay);
            // start launches the client, and requestLocation asks for a fix right away rather than
            // waiting for the first scan.
            locationClient.start();
            locationClient.requestLocation();
            Toast.makeText(this, "正在定位…", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The map and its manager are torn down first; locationClient is null when a place was
        // passed in, hence the check before stopping it.
        mapManagerHolder.destroyMap(mapView);
        if (locationClient != null) {
            locationClient.stop();
        }
        Logger.info(TAG, "mBaiduMap.destory()");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The map pauses before super.onPause, and in onResume it restarts before super.onResume.
        mapManagerHolder.pauseMap(mapView);
        Logger.info(TAG, "mBaiduMap.Pause()");
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The map view's own state is kept in the activity bundle: onSaveInstanceState writes it,
        // and it is read back here.
        mapView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        mapManagerHolder.resumeMap(mapView);
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
