/*
 * The app's root data-binding mapper, which DataBindingUtil loads by this name: it merges the
 * mapper of the app's layouts (com.veldanix.DataBinderMapperImpl). Written by hand in the form the
 * data-binding compiler gives it.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.veldanix.DataBinderMapperImpl());
  }
}
