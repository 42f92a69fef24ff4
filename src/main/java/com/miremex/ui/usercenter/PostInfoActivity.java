/*
 * Lets a signed-in user write a tip (title, URL and reason) and submit it through AppDataHelper.
 * The three texts can be saved as a draft in UserDataUtil, restored on the next open, and cleared.
 * Each field has a TextWatcher that caps its length. postInfo checks the user data and all three
 * fields before sending. The send result comes back to the handler, which on success locks the
 * submit button and wipes both the fields and the draft.
 */
package com.miremex.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.haitao.view.BackBnBaseActivity;
import com.miremex.util.AppDataHelper;
import com.miremex.util.UIHelper;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.util.UserDataUtil;
import com.umeng.analytics.MobclickAgent;

public class PostInfoActivity extends BackBnBaseActivity {
	
	private TextView whatisbaoliao;
	
	private EditText title ;
	private EditText url ;
	private EditText reason ;
	private Button submit ;
	private Button save ;
	private Button clear ;
	
	/**
	 * Supplies both the UserDataUtil that holds the draft and user identity, and the network call
	 * used by postInfo.
	 */
	private AppDataHelper appDateHelper;
	private UserDataUtil userdata;
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_postinfo);
		appDateHelper=AppDataHelper.getAppDataHelper(getApplicationContext());
		userdata = appDateHelper.getUserDataUtil();
		
		setTitle("爆料");
		initViewID();
		initData();
		setListener();
	}

	private void initViewID() {
		whatisbaoliao = (TextView)findViewById(R.id.whatisbaoliao_tv);
		title = (EditText)findViewById(R.id.baoliao_title);
		url = (EditText)findViewById(R.id.baoliao_url);
		reason = (EditText)findViewById(R.id.baoliao_reason);
		submit = (Button)findViewById(R.id.baoliao_submit_bn);
		save = (Button)findViewById(R.id.baoliao_save_bn);
		clear = (Button)findViewById(R.id.baoliao_clear_bn);
	}
	
	/**
	 * Restores the draft written by the save button. Only non-empty saved values are put back, so
	 * empty ones leave the field's layout default.
	 */
	private void initData(){
		
	       String posttitle = userdata.getPostTitle();
	       String posturl =  userdata.getPostUrl();
	       String postcontent = userdata.getPostContent();
	       if(!posttitle.equals(""))
	       {
	    	   title.setText(posttitle);
	       }
	       if(!posturl.equals(""))
	       {
	    	   url.setText(posturl);
	       }
	       if(!postcontent.equals(""))
	       {
	    	   reason.setText(postcontent);
	       }
	}
	
	private void setListener() {
		
		// Saves the current texts as the draft, even when they are empty.
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				userdata.setPostTitle(title.getText().toString());
				userdata.setPostUrl(url.getText().toString());
				userdata.setPostContent(reason.getText().toString());
				UIHelper.ToastMessage(getApplicationContext(), "保存成功！");
			}
		});
		
		// Wipes both the visible fields and the stored draft, so the next open starts blank.
		clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cleardata();
			}
		});
		
		whatisbaoliao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PostInfoActivity.this,
						BaoliaoShuoMingActivity.class));
			}
		}); 
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				postInfo();
			}
		});
		
		// Caps the title at 100 characters. When over the limit, it shows a toast and deletes from
		// one before the cursor to the selection end. It then sets the text back and puts the
		// cursor at the old selection start.
		title.addTextChangedListener(new TextWatcher() {
			
			private boolean isEdit=true;  
		    private CharSequence temp;//监听前的文本   
		    private int selectionStart;  
		    private int selectionEnd;  
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
		             
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				   temp=s;
			}
			@Override
			public void afterTextChanged(Editable s) {
				 selectionStart = title.getSelectionStart();  
		         selectionEnd = title.getSelectionEnd(); 
		         if (temp.length() > 100) 
		         { 
		        	 UIHelper.showToast(getApplicationContext(), "字数不超过100"); 
		        	 s.delete(selectionStart-1, selectionEnd);  
		                 int tempSelection = selectionStart;  
		                 title.setText(s);  
		                 title.setSelection(tempSelection);
		          }
			}
		});
		
		// Same cap as the title watcher, with a limit of 120 characters for the URL.
		url.addTextChangedListener(new TextWatcher() {
			
			private boolean isEdit=true;  
		    private CharSequence temp;//监听前的文本   
		    private int selectionStart;  
		    private int selectionEnd;  
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
		             
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				   temp=s;
			}
			@Override
			public void afterTextChanged(Editable s) {
				 selectionStart = url.getSelectionStart();  
		         selectionEnd = url.getSelectionEnd(); 
		         if (temp.length() > 120) 
		         { 
		        	 UIHelper.showToast(getApplicationContext(), "字数不超过120"); 
		        	 s.delete(selectionStart-1, selectionEnd);  
		                 int tempSelection = selectionStart;  
		                 url.setText(s);  
		                 url.setSelection(tempSelection);
		          }
			}
		});
		
		// Same cap as the title watcher, with a limit of 1000 characters for the reason.
		reason.addTextChangedListener(new TextWatcher() {
			
			private boolean isEdit=true;  
		    private CharSequence temp;//监听前的文本   
		    private int selectionStart;  
		    private int selectionEnd;  
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				   temp=s;
			}
			@Override
			public void afterTextChanged(Editable s) {
				 selectionStart = reason.getSelectionStart();  
		         selectionEnd = reason.getSelectionEnd(); 
		         if (temp.length() > 1000) 
		         { 
		        	 UIHelper.showToast(getApplicationContext(), "字数不超过1000"); 
		        	 s.delete(selectionStart-1, selectionEnd);  
		                 int tempSelection = selectionStart;  
		                 reason.setText(s);  
		                 reason.setSelection(tempSelection);
		          }
			}
		});
		
	}
	
	/**
	 * A submission goes out only when the user ID, user name and nickname are non-empty and all
	 * three fields pass. For example, title "abc", an empty URL and reason "x" give okcount 2, so
	 * it is refused with a toast.
	 */
	public void postInfo() {	
		String userid = userdata.getUserID();
		UserInfoModel userinfo = userdata.getUserInfo();
		String username = userinfo.getUserName();
		String usernickname = userinfo.getNickname();
		String posttitle = title.getText().toString();
		String posturl = url.getText().toString();
		String postcontent = reason.getText().toString();
		
		int okcount = 0;
		
		// matches() must match the whole lowercased text: an opening tag containing "script", any
		// text, then a closing tag containing "script". Text that only contains such a block among
		// other text does not match.
		String regEx = "<[\\s\\S]*?script[\\s\\S]*?[^>]*>[\\s\\S]*?<[\\s\\S]*/[\\s\\S]*?[^>]*script[\\s\\S]*?>";
		
		// A field adds 1 to okcount only if it is non-empty and does not match the pattern. The +0
		// branches leave it unchanged, so okcount reaches 3 only when all three fields pass.
		if(!posttitle.toLowerCase().matches(regEx))
		{
			if(posttitle.equals(""))
			{
				okcount = okcount + 0;
			}
			else
			{
				okcount = okcount + 1;
			}
		}
		else
		{
			okcount = okcount +0;
		}
		
		if(!posturl.toLowerCase().matches(regEx))
		{
			if(posturl.equals(""))
			{
				okcount = okcount + 0;
			}
			else
			{
				okcount = okcount + 1;
			}
		}
		else
		{
			okcount = okcount +0;
		}
		
		if(!postcontent.toLowerCase().matches(regEx))
		{
			if(postcontent.equals(""))
			{
				okcount = okcount + 0;	
			}
			else
			{
				okcount = okcount + 1;
			}
		}
		else
		{
			okcount = okcount +0;
		}
		
		if( userid.equals("")|| username.equals("")||usernickname.equals("") || okcount != 3)
		{
			UIHelper.ToastMessage(getApplicationContext(), "提交失败，请检查输入内容");
		}
		else
		{
			// The send uses getUserName, while the check above used the user name in the userinfo. The
			// result comes back to the handler below.
			appDateHelper.postInfo(userdata.getUserID(), userdata.getUserName(), usernickname,posttitle, posturl,
					postcontent, appDateHelper.getClientLanType(), handler);
		}
	}
	
	/**
	 * When what is 39, the submit counts as succeeded. The button stops taking clicks, and
	 * cleardata drops the fields and the draft. Any other code keeps the input so the user can
	 * retry.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);	
			if (msg.what == 39) 
			{
				UIHelper
						.ToastMessage(getApplicationContext(), "提交成功！");
				submit.setText("提交成功");
				submit.setClickable(false);
				cleardata();
			} 
			else 
			{
				UIHelper
						.ToastMessage(getApplicationContext(), "提交失败，请稍后重试");
			}
		};
	};
	
	private void cleardata() {
		title.setText("");
		url.setText("");
		reason.setText("");
		
		userdata.setPostTitle("");
		userdata.setPostUrl("");
		userdata.setPostContent("");
	}
}
