/*
 * Screen for entering a secure email address or showing the one already set. On start it either
 * shows the not-set form at once or hides the form, shows loading and asks SecureEMailPresenter to
 * check the address with the cached request token. The presenter answers through the
 * SecureEmailView methods, which switch between the not-set form, the already-set display and the
 * sent confirmation. SecureEmailTextWatcher enables the save button only for text
 * SuperIDUtils.isEmail accepts, and btnSaveMail either sends the address or closes the screen,
 * depending on which state is shown.
 */
package com.fendetia.facesdk.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.mvpview.SecureEmailView;
import com.fendetia.facesdk.presenter.SecureEMailPresenter;
import com.fendetia.facesdk.view.LoadingView;

public class Aty_SecureEmail extends BaseActivity implements SecureEmailView {

	private LinearLayout secureLayout;
    private TextView tipsTextView;
    private TextView secureEmailTextView;
    private TextView notReceiveMailView;
    private EditText emailEditText;
    /**
     * Package-visible, like saveMailButton, because SecureEmailTextWatcher changes their
     * visibility and enabled state.
     */
    Button emailClearButton;
    Button saveMailButton;
    private Button saveButton;
    private String type;

    private LoadingView mLoadingView;

    /**
     * Read from the cache in initData and passed with every presenter request.
     */
    private String requestToken;

    private TextView mTvBarTitle;

    
    SecureEMailPresenter presenter;
    
    public void btnBack(View view){
    	mEAnalytics.addEvent("000");
        finish();
    }
    
    public void btnEmailEdClear(View view){
    	emailEditText.setText("");
    }
    
    /**
     * Returns to the entry form so the address can be sent again; the resubmit label set here is
     * what btnSaveMail checks to log event 016 instead of 013.
     */
    public void btnNotReceivEmail(View view){
    	mEAnalytics.addEvent("015");
        showNotSetView();
        emailEditText.setVisibility(View.VISIBLE);
        saveMailButton.setText(MResource.getIdByName(getApplication(), "string", "superid_aciton_resubmit"));
    }
    
    public void btnSave(View view){
    	mEAnalytics.addEvent("014");
    	this.finish();
    }
    
    /**
     * A visible not-received link marks the sent-confirmation state, in which this button reads
     * close-view and only finishes the screen; otherwise the typed address is checked and sent.
     */
    public void btnSaveMail(View view){
    	// Disabled at once so a second tap cannot send again; it is re-enabled for invalid input
    	// below or in sendSecureEmailSuccess.
    	saveMailButton.setEnabled(false);
        if (notReceiveMailView.getVisibility() == View.VISIBLE) {
        	mEAnalytics.addEvent("014");
        	this.finish();
		}else{
	    	// Compares the label with the resubmit string set by btnNotReceivEmail to tell a
	    	// resend from a first send for analytics.
	    	if (saveMailButton.getText().equals(getText(MResource.getIdByName(getApplication(), "string", "superid_aciton_resubmit")))) {
	    		mEAnalytics.addEvent("016");
	    	}else{
	    		mEAnalytics.addEvent("013");
	    	}
	        String secureEmailStr = emailEditText.getText().toString();
	        // Invalid addresses never reach the presenter; the button is re-enabled and a toast is
	        // shown instead.
	        if (SuperIDUtils.isEmail(secureEmailStr)) {
	        	mLoadingView.showLoading("");
	        	presenter.sendSecureEmail(secureEmailStr, requestToken);
			} else {
				saveMailButton.setEnabled(true);
				Toast.makeText(this, MResource.getIdByName(getApplication(), "string", "superid_tips_secureemailfail"), Toast.LENGTH_SHORT).show();
			}
		}
    }
    
    
    @Override
	protected int getContentLayoutId() {
		return MResource.getLayoutId(this, "superid_activity_secureemail");
	}
    
    @Override
    public void hideLoading(boolean afterResult) {
    	mLoadingView.hideLoading(this, afterResult);
    }
    
    @Override
    protected void initActions() {
        // type is never null here because initData defaults it to the empty string; any value
        // other than "notsetemail" takes the check branch.
        if (type.equals("notsetemail")) {
            showNotSetView();
        } else {
        	// The form stays hidden until the presenter changes it, for example through
        	// setLlSercureVisibility.
        	secureLayout.setVisibility(View.GONE);
        	mLoadingView.showLoading("");
        	presenter.checkSecureEmail(requestToken);
        }
        
        // From here on, each edit updates the clear button and the save button's enabled state and
        // background.
        emailEditText.addTextChangedListener(new SecureEmailTextWatcher(this));
    }

    @Override
    protected void initData() {
        // Expects the launching intent to carry an extras bundle; a missing "type" key yields the
        // empty string.
        type = this.getIntent().getExtras().getString("type", "");
        requestToken = Cache.getCached(this, "request_token");
    }

    @Override
    protected void initView() {
    	mLoadingView = (LoadingView) findViewById("wiget_loading");
    	secureLayout = (LinearLayout) findViewById("ll_sercure");
        tipsTextView = (TextView) findViewById("tips_sercure");
        secureEmailTextView = (TextView) findViewById("tv_secureemail");
        notReceiveMailView = (TextView) findViewById("tv_notreceivemail");
        emailEditText = (EditText) findViewById("ed_secureemail");
        emailClearButton = (Button) findViewById("edit_emailclear");
        saveMailButton = (Button) findViewById("btn_savemail");
        saveButton = (Button) findViewById("btn_save");
        mTvBarTitle = (TextView) findViewById("bar_title");

        // The separate close button starts hidden; only its label is prepared here.
        saveButton.setVisibility(View.GONE);
        saveButton.setText(MResource.getStringId(this, "superid_aciton_close"));
        mTvBarTitle.setText(MResource.getStringId(this, "superid_title_secureemail"));
        // Created after every view is found, since the presenter updates them through this view
        // interface.
        presenter = new SecureEMailPresenter(this, this);
    }

    /**
     * Called after the presenter sends the address: hides the entry field and clear button, shows
     * the sent address with the second tips text, relabels the save button to close-view and shows
     * the not-received link, which puts btnSaveMail into its finish-only branch.
     */
    @Override
    public void sendSecureEmailSuccess(String email){
        mLoadingView.hideLoading(this, false);
        saveMailButton.setEnabled(true);
        emailEditText.setVisibility(View.GONE);
        emailClearButton.setVisibility(View.GONE);

        secureEmailTextView.setVisibility(View.VISIBLE);
        secureEmailTextView.setText(email);

        tipsTextView.setText(MResource.getStringId(getApplication(), "superid_tips_secureemailtextb"));
        saveMailButton.setText(MResource.getStringId(getApplication(), "superid_aciton_closeview"));
        notReceiveMailView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void setLlSercureVisibility(int state){
    	secureLayout.setVisibility(state);
    }
    
    @Override
    public void setSecureEMailText(String mail){
    	emailEditText.setText(mail);
    }
    
    /**
     * Display-only state for an address already set: every input control and the save button are
     * hidden and the address is shown as text.
     */
    @Override
    public void showHasSetView(String email) {
    	emailEditText.setVisibility(View.GONE);
        emailClearButton.setVisibility(View.GONE);
        notReceiveMailView.setVisibility(View.GONE);
        saveMailButton.setVisibility(View.GONE);

        secureEmailTextView.setVisibility(View.VISIBLE);
        secureEmailTextView.setText(email);

        tipsTextView.setText(MResource.getIdByName(getApplication(), "string", "superid_tips_secureemailtextc"));
    }

    @Override
    public void showLoading(String msg) {
    	mLoadingView.showLoading(msg);
    }
    
    /**
     * Hides the address text and the not-received link and shows the first tips text; the entry
     * field's visibility is left as it was, so btnNotReceivEmail shows it separately.
     */
    @Override
    public void showNotSetView() {
    	secureEmailTextView.setVisibility(View.GONE);
        notReceiveMailView.setVisibility(View.GONE);
        tipsTextView.setText(MResource.getIdByName(getApplication(), "string", "superid_tips_secureemailtexta"));
    }
    
}
