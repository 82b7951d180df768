/*
 * Binds the five views of the MuzeiSettings layout into that activity's fields, and clears them
 * again, as the injector that ButterKnife.inject uses for it. The untyped inject and reset
 * overloads cast the target and delegate to the typed ones.
 */
package com.torritec.flatty.iconpack.service;

import android.view.View;

import butterknife.ButterKnife;

import com.torritec.flatty.iconpack.R;

public class MuzeiSettings$$ViewInjector implements ButterKnife.Injector {
  @Override
  public void inject(final ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (com.torritec.flatty.iconpack.service.MuzeiSettings) target, source);
  }

  @Override
  public void reset(Object target) {
    reset((com.torritec.flatty.iconpack.service.MuzeiSettings) target);
  }

  public void inject(final ButterKnife.Finder finder, final com.torritec.flatty.iconpack.service.MuzeiSettings target, Object source) {
    View v;
    // Each view is looked up by id in source, then cast to the field's widget type; the quoted
    // field name labels the error raised when the view is missing or of another type.
    v = (View) finder.findRequiredView(source, R.id.minute, "field 'minute'");
    target.minute = (android.widget.RadioButton) finder.castView(v, R.id.minute, "field 'minute'");
    v = (View) finder.findRequiredView(source, R.id.hour, "field 'hour'");
    target.hour = (android.widget.RadioButton) finder.castView(v, R.id.hour, "field 'hour'");
    v = (View) finder.findRequiredView(source, R.id.number_picker, "field 'numberpicker'");
    target.numberpicker = (android.widget.NumberPicker) finder.castView(v, R.id.number_picker, "field 'numberpicker'");
    v = (View) finder.findRequiredView(source, R.id.downloadedonly, "field 'downloadedonly'");
    target.downloadedonly = (android.widget.CheckBox) finder.castView(v, R.id.downloadedonly, "field 'downloadedonly'");
    v = (View) finder.findRequiredView(source, R.id.wifionly, "field 'wifionly'");
    target.wifionly = (android.widget.CheckBox) finder.castView(v, R.id.wifionly, "field 'wifionly'");
  }

  public void reset(com.torritec.flatty.iconpack.service.MuzeiSettings target) {
    // Sets every bound field back to null, undoing inject.
    target.minute = null;
    target.hour = null;
    target.numberpicker = null;
    target.downloadedonly = null;
    target.wifionly = null;
  }
}
