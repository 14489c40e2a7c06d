/*
 * A themed dialog that fills one inflated layout (title, message, list container, two buttons,
 * toolbar) through setters, or shows a caller's custom view instead. The button setters record
 * which buttons were made visible. show then hides unused buttons, hides the toolbar when neither
 * button is set, and installs the layout, but only when no custom view was set. showList puts a
 * ListView with an OptionAdapter into the list container and wires an OptionItemClickListener that
 * writes selectedIndex and selectedItem back here. The button flags are read only in show, so the
 * button setters should run before it.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.callback.OnResultListener;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.CommonUtils;

public final class OptionDialog extends Dialog {

	/**选中项*/
	String selectedItem;
	/**上下文 */
	Context context;
	/**对话框视图 */
	private View contentView=null;
	/**是否显示肯定按钮 */
	private int positiveButtonShown=0;
	/**是否显示否定按钮 */
	private int negativeButtonShown=0;
	/**选中项索引*/
	int selectedIndex=-1;
	/**列表项*/
	String[] items=null;	
	/**图标*/
	int[] icons=null;	
	/**是否使用自定义布局*/
	private boolean customLayout=false;
	
	/**构造函数 */
	public OptionDialog(Context context) {
		// The private constructor applies the option_dialog theme. The container width is then set
		// on the freshly inflated layout, before any content is attached.
		this(context,R.style.option_dialog);
		this.context=context;
		
		// contentView is inflated once here and every setter looks up children inside it, so the
		// setters can run in any order before show.
		contentView = View.inflate(context, R.layout.option_dialog, null);
		LinearLayout container=(LinearLayout)contentView.findViewById(R.id.option_container);
		LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams)container.getLayoutParams();
		// dpToPx turns the 30dp margin into pixels for the current screen density.
		int margin = (int)CommonUtils.dpToPx(this.context, 30.0F);
		// For example, screenWidth 1080 with 30dp at density 3 gives 1080 - 180 = 900.
		// Target-version devices use half of screenWidth instead.
		layoutParams.width = AppConfig.screenWidth - 2 * margin;
		if(CommonUtils.isTargetVersion()){
			layoutParams.width = AppConfig.screenWidth/2;
		}
	}
	
	/**构造函数*/
	private OptionDialog(Context context,int theme) {
		// Called only by the public constructor, which then does the layout setup.
		super(context, theme);	
	}

	
	
	/**设置提示信息*/
	public final void setMessage(int strID){
		// Writes into the built-in layout, so the text is not seen once a custom view has been
		// set.
		TextView text=(TextView)contentView.findViewById(R.id.option_dialog_message);
		text.setText(strID);
	}
	
	/**
	 * 显示单选列表
	 * @param position 当前选中项索引
	 * @param listItems 显示的文本
	 * @param listener 选择后的监听器
	 */
	public final void showSingleChoice(int position,String[] listItems,OnResultListener listener){
		// selectedIndex must be set before showList so the adapter checks that row on its first
		// draw.
		this.selectedIndex = position;
		showList(10,listItems,listener);
	}
	
	/**设置否定按钮  */
	public final void setNegativeButton(View.OnClickListener listener){
		Button negativeButton=(Button)contentView.findViewById(R.id.option_dialog_negative_button);
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setOnClickListener(listener);
		// Marks the negative button as used, so show keeps both the button and the toolbar
		// visible.
		negativeButtonShown=1;
	}
	
	/**设置自定义视图 */
	public final void setCustomView(View contentView){
		// customLayout stops show from replacing this view with the built-in layout. For example,
		// screenWidth 1080 and a 20px margin give a width of 1020.
		customLayout=true;
		// The width is screenWidth minus three times the card margin, with wrap-content height.
		int margin =(int)(context.getResources().getDimension(R.dimen.card_view_margin_top));
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(AppConfig.screenWidth-3*margin, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setContentView(contentView,layoutParams);
	}
	
	/** 设置自定义视图的属性 */
	public final void setCustomViewWithParams(View contentView, LinearLayout.LayoutParams layoutParams){
		// Works like setCustomView, but the caller supplies the layout params.
		customLayout=true;
		this.setContentView(contentView,layoutParams);
	}
	
	/**设置提示信息 */
	public final void setMessageText(String msg){
		TextView text=(TextView)contentView.findViewById(R.id.option_dialog_message);
		text.setText(msg);
	}
	
	/**设置肯定按钮 */
	public final void setPositiveButton(String text,View.OnClickListener listener){
		// A null text keeps the layout's default label, and the button is shown and wired either
		// way.
		if(text!=null){
			Button positiveButton=(Button)contentView.findViewById(R.id.option_dialog_positive_button);
			positiveButton.setText(text);
		}
		
		Button positiveButton=(Button)contentView.findViewById(R.id.option_dialog_positive_button);
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setOnClickListener(listener);
		positiveButtonShown=1;
	}
	
	/**显示图标列表  */
	public final void showIconList(String[] listItems, int[] icon,OnResultListener listener) {
		// icons must line up with listItems by index. A null array makes the adapter hide every
		// icon.
		this.icons = icon;
		showList(20,listItems,listener);
	}
	
	/** 
	 * 修改样式
	 * @param style 1：肯定按钮突出显示；2：否定按钮突出显示
	 */
	public final void setButtonStyle(int style){
		Button positiveButton=(Button)contentView.findViewById(R.id.option_dialog_positive_button);
		Button negativeButton=(Button)contentView.findViewById(R.id.option_dialog_negative_button);
		// Style 1 gives the positive button the content_button background with white text and the
		// negative button the cancel_button background with orange text. Style 2 swaps them, and
		// any other value leaves both unchanged.
		if(style==1){
			positiveButton.setBackgroundResource(R.drawable.content_button_bg_selector);
			positiveButton.setTextColor(context.getResources().getColor(R.color.white));
			
			negativeButton.setBackgroundResource(R.drawable.cancel_button_bg_selector);
			negativeButton.setTextColor(context.getResources().getColor(R.color.orange));
		}else if(style==2){
			positiveButton.setBackgroundResource(R.drawable.cancel_button_bg_selector);
			positiveButton.setTextColor(context.getResources().getColor(R.color.orange));
			
			negativeButton.setBackgroundResource(R.drawable.content_button_bg_selector);
			negativeButton.setTextColor(context.getResources().getColor(R.color.white));
		}
	}
	
	/**显示列表，type为10时单选，为20时带图标 */
	public final void showList(int type,String[] listItems,OnResultListener listener) {
		// items is stored on the dialog because the adapter and the click listener both read it
		// from here.
		this.items = listItems;
		OptionAdapter adapter =new OptionAdapter(this,type);
		// Each call inflates a new ListView and adapter. setListView then removes whatever list
		// was there before.
		ListView listView = (ListView) View.inflate(context, R.layout.option_dialog_list, null);
		listView.setAdapter(adapter);
		
		OptionItemClickListener itemListener =new OptionItemClickListener(this,listener,adapter);
		// 点击列表项后回调监听器并关闭对话框
		listView.setOnItemClickListener(itemListener);
		
		this.setListView(listView);
	}
	
	/**设置列表视图  */
	public final void setListView(View listView){
		LinearLayout listContainer=(LinearLayout)contentView.findViewById(R.id.option_dialog_list_container);
		// Clearing the container first leaves only the latest list in it.
		listContainer.removeAllViews();
		LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// At density 3 the 10dp margin is 30px, giving 60px on the left and right and 30px on the
		// top and bottom.
		int margin = (int)CommonUtils.dpToPx(this.context,10.0F);
		layoutParams.gravity=Gravity.CENTER;
		layoutParams.setMargins(margin*2, margin, margin*2, margin);
		listContainer.addView(listView,layoutParams);
	}
	
	/**设置标题*/
	@Override
	public final void setTitle(int id){
		// Overrides Dialog.setTitle so the text goes into the layout's own title view.
		TextView dialogTitle = (TextView)contentView.findViewById(R.id.option_dialog_title);
		dialogTitle.setText(id);
	}
	
	/**设置标题*/
	public final void setTitleText(String str){
		TextView dialogTitle = (TextView)contentView.findViewById(R.id.option_dialog_title);
		dialogTitle.setText(str);
	}


	/**设置否定按钮的内容  */
	public final void setNegativeButtonText(String text,View.OnClickListener listener) {
		// A null text keeps the default label. setNegativeButton then shows the button, wires it
		// and sets its flag.
		if(text!=null){
			Button negativeButton=(Button)contentView.findViewById(R.id.option_dialog_negative_button);
			negativeButton.setText(text);
		}
		
		this.setNegativeButton(listener);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);    
    }

    /**设置窗体内容*/
	@Override
    public final void setContentView(int layoutResID) {
    	super.setContentView(layoutResID);
    }
	
    /**显示窗体  */
	@Override
    public final void show(){
		// The built-in layout is installed right after super.show(), using the button flags the
		// setters collected.
		super.show();
		if(!customLayout){
			if(positiveButtonShown==0)
				contentView.findViewById(R.id.option_dialog_positive_button).setVisibility(View.GONE);
			
			if(negativeButtonShown==0)
				contentView.findViewById(R.id.option_dialog_negative_button).setVisibility(View.GONE);
	
			// When both flags are 0, the whole toolbar row is hidden, not just the two buttons.
			if(positiveButtonShown+negativeButtonShown==0)
				contentView.findViewById(R.id.option_dialog_toolbar).setVisibility(View.GONE);
			
			this.setContentView(contentView);
		}
	}
}
