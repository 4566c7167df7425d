/*
 * A payment confirmation dialog that shows an order summary and, when confirmed, sends a recharge
 * request (api 51012) on a background thread. The outcome is reported to DefaultSdkPlugin as
 * success, failure or cancel, and then the dialog dismisses itself. The paying flag is the shared
 * state: the confirm handler sets it, and onPayFinished clears it on the UI thread. While it is
 * set, the cancel button and further confirm taps are refused. initViews writes into
 * orderInfoView, so a(LinearLayout) must already have created that view when initViews runs.
 */
package com.brivivia.supersdk.f.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivia.supersdk.b.f;
import com.brivivia.supersdk.common.bean.PayInfoBean;
import com.brivivia.supersdk.connection.DefaultSdkPlugin;
import com.brivivia.supersdk.e.j;
import com.brivivia.supersdk.e.m;

import java.math.BigDecimal;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值对话框
 */
public class d extends a
{
	/**
	 * Created in a(LinearLayout) and filled with the HTML order summary in initViews.
	 */
	private TextView orderInfoView;
	PayInfoBean payInfo;
	/**
	 * True from a confirm tap until onPayFinished resets it; it is only written on the UI thread.
	 */
	private boolean paying;
	
 
	/**
	 * The context goes into the inherited field a, which the toasts and the text views built in
	 * a(LinearLayout) use.
	 */
	public d(Context context, PayInfoBean info)
	{
		super(context);
		
		this.a = context;
		payInfo = info;
	}
	
 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		a("支付");
		b("取消");
		c("支付");
		initViews();
		
	}

	private void initViews()
	{
		// A cancel tap during a request only shows a toast; otherwise the cancel is reported and
		// the dialog closes.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(paying){
					Toast.makeText(a, "正在支付，请稍候..", Toast.LENGTH_SHORT).show();
					return;
				}
				
				paying = false;
				DefaultSdkPlugin.notifyPayCancel();
				dismiss();
			}
		});
		
		
		// Price is converted to yuan for display only. For example, 650 in Fen or a null unit
		// gives 6.5, and 6500 in Li also gives 6.5. Division by 100 or 1000 always terminates, so
		// BigDecimal.divide cannot throw here.
		String priceFen = String.valueOf(payInfo.getPrice());
		String priceYuan = "";		
				
		if(payInfo.getMoneyUnit()!=null){
			BigDecimal price = new BigDecimal(priceFen);
			switch(payInfo.getMoneyUnit()){
			case Yuan: priceYuan = price.toString(); break;
			case Li: priceYuan = price.divide(new BigDecimal(1000)).toString(); break;
			case Fen: 
			default: priceYuan = price.divide(new BigDecimal(100)).toString(); break;
			}
		}
		else{
		
			priceYuan = new BigDecimal(priceFen).divide(new BigDecimal(100)).toString();
		}
				
		
		String gameName = "游戏名称："+ com.brivivia.supersdk.e.b.k(a) +"<br />";
		String acc =  "充值账号："+ com.brivivia.supersdk.c.a.a().b()+"<br />";
		String balanceString = "账号余额："+ f.g().getCoinNum()+"平台币<br/>";
		String priceDes = "充值金额："+ priceYuan +"元</font><br />";
		
		String s = "订单信息：<br /><br/>"+ gameName + acc + balanceString + priceDes;
				
		// Html.fromHtml turns the <br /> tags into line breaks.
		orderInfoView.setText(Html.fromHtml(s));
		
		
		
		// The flag is set and the button disabled before the thread starts, so a quick second tap
		// is ignored.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(paying){
					return;
				}
				
				
				paying = true;
				confirmButton.setText("支付中..");
				confirmButton.setEnabled(false);				
				
				startPay();
			}
		});
	}
	
	
	/**
	 * Network work runs off the UI thread. The price is converted to fen, as the server expects.
	 * For example, Yuan 12 becomes "1200", Li 650 becomes "65", and Fen is sent unchanged.
	 */
	void startPay(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {

					Thread.sleep(1000);
										
					String uname = f.w();
					String token = j.b(f.x());
					long gameId = DefaultSdkPlugin.getAppId();
					String money = String.valueOf(payInfo.getPrice()); // sdk服务器端需要以分为单位
					if(payInfo.getMoneyUnit()!=null)
					{
						BigDecimal price = new BigDecimal(money);
						switch(payInfo.getMoneyUnit()){
						case Yuan: money = price.multiply(new BigDecimal(100)).toString(); break;
						// A Li amount that is not a multiple of 10 gives a decimal string, for
						// example 655 becomes "65.5".
						case Li: money = price.divide(BigDecimal.TEN).toString(); break;
						case Fen: 
						default: 
							break;
						}
					}
					String currency = payInfo.getPriceUnitDesc();
					String gameOrderId = payInfo.getServerPayData();
					String serverId = payInfo.getServerId();
					String roleId = payInfo.getRoleId();
					String roleName = payInfo.getRoleName();
                    String penetrate = payInfo.getExt1();
					
					Hashtable<String, Object> requestParams = new Hashtable<String, Object>();
					
					requestParams.put("api", 51012);					
					requestParams.put("userName", uname);
					requestParams.put("token", token);
					requestParams.put("gameId", gameId);
					requestParams.put("rechargeOrigin", 1);
					requestParams.put("money", money);
					requestParams.put("gameOrderId", gameOrderId);
					requestParams.put("serverId", serverId);
					requestParams.put("roleId", roleId);
					requestParams.put("roleName", roleName);
                    // penetrate is added only when it is non-empty; every other field is always
                    // put.
                    if(!TextUtils.isEmpty(penetrate)){
                        requestParams.put("penetrate", penetrate);
                    }
					requestParams.put("currency", currency);
					
					String response = DefaultSdkPlugin.httpRequest(requestParams);
											
					// 解析返回结果并更新界面					
					JSONArray jsonResults = new JSONArray(response);
					int length = jsonResults.length();
					// Only the entry whose api is 51012 decides the result. Code 1 means success,
					// and any other code is a failure carrying the server's message.
					for (int i = 0; i < length; i++) {
						JSONObject jobj = jsonResults.getJSONObject(i);											
												
						int api = jobj.getInt("api");
						int code = jobj.getInt("code");
						String message = jobj.getString("message");
						
						if(api == 51012){
							if(code == 1)
							{   							
								JSONObject data = jobj.getJSONObject("data");
								// -1 marks a missing coin field, so the cached balance is kept; a
								// real value of -1 is ignored as well.
								double coin = data.optDouble("coin", -1);
								if(coin!=-1 && f.g()!=null ){
									f.g().setCoinNum(coin);
								}
								
								DefaultSdkPlugin.notifyPaySuccess();
								
								onPayFinished("支付成功.", d.this);
								return;
							}
							else
							{								
								DefaultSdkPlugin.notifyPayFailed(message);
								onPayFinished(message, d.this);
								return;
							}
						}
					}
					// If no entry matches, this falls through to the catch block and is reported
					// as a failure.
					throw new Exception("No result for api 51012");
					
				} catch (Exception e) {
					e.printStackTrace();
					
					DefaultSdkPlugin.notifyPayFailed(e.getMessage());
					onPayFinished("支付失败.", d.this);
				}
			}
		}).start();
	}

	/**
	 * Called from the worker thread. The view changes are posted through
	 * DefaultSdkPlugin.runOnUiThread, so the flag reset, button re-enable and dismiss happen on
	 * the UI thread.
	 */
	void onPayFinished(final String msg, final d dialog){
		m.a(msg);
		
		DefaultSdkPlugin.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				paying = false;
				confirmButton.setEnabled(true);
				dialog.dismiss();									
			}
		});
	}
	
	
	/**
	 * Builds the dialog body: a small red tip line, then the order info view that initViews fills
	 * later.
	 */
	@Override
	public void a(LinearLayout linearLayout) {		
		TextView tipView = new TextView(a);
		// The leading newline puts a blank line above the tip.
		String tip = "\n提示：1元=1平台币，若账号余额不足，请联系运营添加平台币！";
		tipView.setText(tip);		
		tipView.setTextSize(10);
		tipView.setTextColor(Color.RED);		
		LinearLayout.LayoutParams tipViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tipViewParams.gravity = Gravity.CENTER;
		tipViewParams.leftMargin = 30;
		tipViewParams.rightMargin = 20;	
		tipView.setLayoutParams(tipViewParams);
		linearLayout.addView(tipView);
		
		
		orderInfoView = new TextView(a);
		orderInfoView.setTextSize(14);		
		orderInfoView.setTextColor(Color.parseColor("#ADADAD"));
		LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		sp.gravity = Gravity.CENTER;
		sp.leftMargin = 30;		
		sp.rightMargin = 30;
		sp.topMargin = 20;
		orderInfoView.setLayoutParams(sp);
		linearLayout.addView(orderInfoView);
	}

}
