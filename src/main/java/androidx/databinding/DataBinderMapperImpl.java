package androidx.databinding;

/** Normally generated: DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl directly. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralrotec.DataBinderMapperImpl());
    }
}
