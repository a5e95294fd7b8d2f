/*
 * Binds CachingRepositoryImpl to PersonalInfo and exposes it as PersonalInfoRepository. Reading,
 * caching and refresh all come from the base class, which receives the readable source, the
 * mutable cache and the cache validator exactly as passed in.
 */
package app.repository;

import com.ralrotec.data.network.data.PersonalInfo;
import com.ralrotec.data.repository.CachingRepositoryImpl;

import portfolio.ItemFilter;
import state.MutableState;
import state.ReadableState;

public final class PersonalInfoRepositoryImpl extends CachingRepositoryImpl<PersonalInfo>
        implements PersonalInfoRepository {

    public PersonalInfoRepositoryImpl(
            ReadableState<PersonalInfo> readableDataSource,
            MutableState<PersonalInfo> cacheDataSource,
            ItemFilter<PersonalInfo> cacheValidator) {
        super(readableDataSource, cacheDataSource, cacheValidator);
    }
}
