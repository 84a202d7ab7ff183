/*
 * Collects feedback text and a contact email and submits them through a FeedbackSubmitPresenter.
 * Two text watchers keep lengthValid (the feedback has 1 to 100 characters) and contentValid (the
 * contact passes the email check) up to date, and each change calls updateSubmitButton to dim or
 * brighten the submit button. A submit tap checks the same two flags and a two-second tap throttle
 * before asking the presenter to submit. onFeedbackSubmitted then shows a success toast and closes
 * the screen.
 */
package com.ju.cai.calendar.cn.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ju.cai.calendar.cn.FortuneApplication;
import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.base.BaseMvpActivity;
import com.ju.cai.calendar.cn.base.BasePresenter;
import com.ju.cai.calendar.cn.contract.MeContract;
import com.ju.cai.calendar.cn.presenter.FeedbackSubmitPresenter;
import com.ju.cai.calendar.cn.utils.StatusBarUtils;
import com.ju.cai.calendar.cn.utils.ValidationUtils;
import com.ju.cai.calendar.cn.views.CustomToast;

import java.util.HashMap;

public final class UserFeedbackActivity extends BaseMvpActivity implements
    TextWatcher, MeContract.View {

  private HashMap viewCache;
  /**
   * True only after the contact has at least 11 characters and passes the email check.
   */
  private boolean contentValid;
  /**
   * True when the feedback has 1 to 100 characters; both flags start false, so submitting stays
   * blocked until both watchers have run.
   */
  private boolean lengthValid;
  /**
   * Time in epoch milliseconds of the last submit tap made while both flags were true.
   */
  private long lastSubmitTime;


  @Override
  public String getFeedbackContent() {
    // Returns an empty string instead of the Editable's text when the field is empty.
    return TextUtils.isEmpty(((EditText) this.findViewCached(R.id.edt_feedback)).getText()) ? ""
        : ((EditText) this.findViewCached(R.id.edt_feedback)).getText().toString();
  }

  /**
   * Runs after each edit of the feedback field and shows the current length in the counter.
   * Example: 101 characters shows 101, raises the over-limit toast and clears lengthValid; 0
   * characters clears it without a toast; 1 to 100 characters leave it true.
   */
  @Override
  public void afterTextChanged(Editable s) {
    TextView tv_fill_length = (TextView) this.findViewCached(R.id.tv_fill_length);
    tv_fill_length.setText(String.valueOf(this.getFeedbackContent().length()));
    this.lengthValid = true;
    if (this.getFeedbackContent().length() > 100) {
      this.setFillLengthColor(R.color.color_222222);
      CustomToast.Companion.showCentered(FortuneApplication.Companion.getApplication(),
          this.getString(R.string.str_feedback_fill_overmax), Toast.LENGTH_SHORT);
      this.lengthValid = false;
    } else {
      this.setFillLengthColor(R.color.color_222222);
      if (this.getFeedbackContent().length() == 0) {
        this.lengthValid = false;
      }
    }
    this.updateSubmitButton();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  private final void setFillLengthColor(int color) {
    TextView tv_fill_length = (TextView) this.findViewCached(R.id.tv_fill_length);
    tv_fill_length.setTextColor(this.getResources().getColor(color));
  }


  private final void setupViews() {
    TextView tv_fill_length = (TextView) this.findViewCached(R.id.tv_fill_length);
    tv_fill_length.setText("0");
    this.setFillLengthColor(R.color.color_222222);
    ImageView ic_back = (ImageView) this.findViewCached(R.id.ic_back);
    ic_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        UserFeedbackActivity.this.finish();
      }
    });
    ((EditText) this.findViewCached(R.id.edt_feedback)).addTextChangedListener(
        this);
    TextView tv_action = (TextView) this.findViewCached(R.id.tv_action);
    tv_action.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        if (contentValid && lengthValid) {
          // Submit at most once within two seconds of the last tap
          if (System.currentTimeMillis() - lastSubmitTime > 2000L) {
            FeedbackSubmitPresenter presenter = (FeedbackSubmitPresenter) getPresenter();
            if (presenter != null) {
              presenter.submitFeedback();
            }
          }

          // The time is updated whether or not a submission was made, so every qualifying tap
          // restarts the two-second window. Example: taps at 0s, 1.5s and 3s submit only once,
          // because the third tap is measured from 1.5s.
          lastSubmitTime = System.currentTimeMillis();
        }
      }
    });
    ((EditText) this.findViewCached(R.id.et_contact)).addTextChangedListener(
        new TextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {
            EditText contactView = ((EditText) UserFeedbackActivity.this.findViewCached(R
                .id.et_contact));
            Editable contactText;
            if (contactView != null) {
              contactText = contactView.getText();
            } else {
              contactText = null;
            }

            // A contact under 11 characters is marked invalid without calling validateContact, so
            // no format toast appears while typing; from 11 characters on, every edit runs the
            // email check and may show a toast.
            contentValid = contactText.length() >= 11 ? validateContact() : false;
            updateSubmitButton();
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }
        });
  }


  @Override
  public String getContact() {
    return TextUtils.isEmpty(((EditText) this.findViewCached(R.id.et_contact)).getText()) ? ""
        : ((EditText) this.findViewCached(R.id.et_contact)).getText().toString();
  }

  /**
   * resultCode is not read; any call counts as success.
   */
  @Override
  public void onFeedbackSubmitted(int resultCode) {
    CustomToast.Companion.makeText(FortuneApplication.Companion.getApplication(),
        this.getString(R.string.str_feedback_success), Toast.LENGTH_SHORT).show();
    this.finish();
  }

  public FeedbackSubmitPresenter newPresenter() {
    return new FeedbackSubmitPresenter();
  }

  /**
   * Supplies a new FeedbackSubmitPresenter; the submit handler later casts getPresenter back to
   * that type.
   */
  @Override
  public BasePresenter createPresenter() {
    return this.newPresenter();
  }

  @Override
  public View findViewCached(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * Static accessors that give other classes access to the private flags and helpers.
   */
  public static final boolean isContentValid(UserFeedbackActivity activity) {
    return activity.contentValid;
  }

  public static final void setContentValid(UserFeedbackActivity activity, boolean valid) {
    activity.contentValid = valid;
  }

  public static final boolean isLengthValid(UserFeedbackActivity activity) {
    return activity.lengthValid;
  }

  public static final long getLastSubmitTime(UserFeedbackActivity activity) {
    return activity.lastSubmitTime;
  }

  public static final void setLastSubmitTime(UserFeedbackActivity activity, long time) {
    activity.lastSubmitTime = time;
  }

  public static final boolean checkContact(UserFeedbackActivity activity) {
    return activity.validateContact();
  }

  public static final void updateSubmitAlpha(UserFeedbackActivity activity) {
    activity.updateSubmitButton();
  }

  /**
   * An empty contact fails without a toast; a non-empty contact that ValidationUtils rejects as an
   * email fails with a toast.
   */
  private final boolean validateContact() {
    String contact = this.getContact();
    if (TextUtils.isEmpty(contact)) {
      return false;
    } else if (!ValidationUtils.Companion.isValidEmail(contact)) {
      CustomToast.Companion.showCentered(this, R.string.login_email_format_error, Toast.LENGTH_SHORT);
      return false;
    } else {
      return true;
    }
  }

  /**
   * Only changes the button's alpha, 1.0 when both flags hold and 0.3 otherwise; the click handler
   * checks the same condition separately. A missing tv_action skips the update.
   */
  private final void updateSubmitButton() {
    if (this.contentValid && this.lengthValid) {
      TextView it = (TextView) this.findViewCached(R.id.tv_action);
      if (it == null) {
        return;
      }

      it.setAlpha(1.0F);
    } else {
      TextView actionView = (TextView) this.findViewCached(R.id.tv_action);
      if (actionView == null) {
        return;
      }

      actionView.setAlpha(0.3F);
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_user_feedback);
    StatusBarUtils.setStatusBarColor(this,
        this.getResources().getColor(R.color.theme_red));
    this.setupViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    this.setFullScreen();
  }
}
