/*
 * Connects UserSearchActivity to its layout. Each required view is looked up by ID, cast and
 * stored in a field of the activity. The clickable views also get a debouncing listener that
 * forwards the click to a no-argument method on the activity. unbind reverses this by clearing the
 * activity fields and removing each listener; a second unbind throws.
 */
package com.soltalia.qyyz.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class UserSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UserSearchActivity target;

  /**
   * Each view* field keeps a clicked view only so unbind can detach its listener. Views with no
   * click handler are not kept here.
   */
  private View viewSearchAge;

  private View viewSearchLocation;

  private View viewMale;

  private View viewFemale;

  private View viewSearchDegress;

  private View viewSearchHouse;

  private View viewCarSearch;

  private View viewSearchHeight;

  private View viewSearch;

  @UiThread
  public UserSearchActivity_ViewBinding(UserSearchActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    // The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSearchActivity_ViewBinding(final UserSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent from source. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.et_search_age, "field 'mAgeView' and method 'ageCondition'");
    target.mAgeView = Utils.castView(view, R.id.et_search_age, "field 'mAgeView'", TextView.class);
    viewSearchAge = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap reaches ageCondition once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageCondition();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_location, "field 'mLocationView' and method 'locationCondition'");
    target.mLocationView = Utils.castView(view, R.id.et_search_location, "field 'mLocationView'", TextView.class);
    viewSearchLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationCondition();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_male, "field 'mMaleView' and method 'MaleChoice'");
    target.mMaleView = Utils.castView(view, R.id.rb_male, "field 'mMaleView'", RadioButton.class);
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MaleChoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_female, "field 'mFemaleView' and method 'FeMaleChoice'");
    target.mFemaleView = Utils.castView(view, R.id.rb_female, "field 'mFemaleView'", RadioButton.class);
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FeMaleChoice();
      }
    });
    // The four marital-status radio buttons are only stored in fields. They get no listener here,
    // so nothing in this class reacts when they are tapped.
    target.mNotlimitView = Utils.findRequiredViewAsType(source, R.id.rb_search_not_limit, "field 'mNotlimitView'", RadioButton.class);
    target.mMarriedView = Utils.findRequiredViewAsType(source, R.id.rb_search_married, "field 'mMarriedView'", RadioButton.class);
    target.mUnmarriedView = Utils.findRequiredViewAsType(source, R.id.rb_search_unmarried, "field 'mUnmarriedView'", RadioButton.class);
    target.mDivorceView = Utils.findRequiredViewAsType(source, R.id.rb_search_divorce, "field 'mDivorceView'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.et_search_degress, "field 'et_search_degress' and method 'degressSearch'");
    target.et_search_degress = Utils.castView(view, R.id.et_search_degress, "field 'et_search_degress'", TextView.class);
    viewSearchDegress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.degressSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_house, "field 'et_search_house' and method 'houseSearch'");
    target.et_search_house = Utils.castView(view, R.id.et_search_house, "field 'et_search_house'", TextView.class);
    viewSearchHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.houseSearch();
      }
    });
    // The whole RelativeLayout row is the click target for the car condition. The text inside it,
    // et_search_car below, is bound separately without a listener.
    view = Utils.findRequiredView(source, R.id.rlCarSearch, "field 'rlCarSearch' and method 'CarSearch'");
    target.rlCarSearch = Utils.castView(view, R.id.rlCarSearch, "field 'rlCarSearch'", RelativeLayout.class);
    viewCarSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CarSearch();
      }
    });
    target.et_search_car = Utils.findRequiredViewAsType(source, R.id.et_search_car, "field 'et_search_car'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search_height, "field 'et_search_height' and method 'HeightSearch'");
    target.et_search_height = Utils.castView(view, R.id.et_search_height, "field 'et_search_height'", TextView.class);
    viewSearchHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HeightSearch();
      }
    });
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // The search button is bound for its click only. No activity field receives it, so viewSearch
    // is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail with IllegalStateException
    // instead of calling setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops the activity's references to the views once unbinding is
    // done.
    target.mAgeView = null;
    target.mLocationView = null;
    target.mMaleView = null;
    target.mFemaleView = null;
    target.mNotlimitView = null;
    target.mMarriedView = null;
    target.mUnmarriedView = null;
    target.mDivorceView = null;
    target.et_search_degress = null;
    target.et_search_house = null;
    target.rlCarSearch = null;
    target.et_search_car = null;
    target.et_search_height = null;
    target.rl_back = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the activity, so a view that kept its listener would still reach the activity.
    viewSearchAge.setOnClickListener(null);
    viewSearchAge = null;
    viewSearchLocation.setOnClickListener(null);
    viewSearchLocation = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewSearchDegress.setOnClickListener(null);
    viewSearchDegress = null;
    viewSearchHouse.setOnClickListener(null);
    viewSearchHouse = null;
    viewCarSearch.setOnClickListener(null);
    viewCarSearch = null;
    viewSearchHeight.setOnClickListener(null);
    viewSearchHeight = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
