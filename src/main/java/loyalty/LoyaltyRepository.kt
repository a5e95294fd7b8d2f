package loyalty

import app.auth.Result2
import com.ralrotec.data.network.data.loyalty.LoyaltyProgramDetails
import com.ralrotec.data.network.data.loyalty.UserLoyaltyTier
import com.ralrotec.data.network.data.loyalty.UsersLoyaltyInfo
import io.reactivex.Single
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's loyalty programme (from com.ralrotec.data.repository.loyalty.LoyaltyRepositoryImpl
 * and the screens that read it): programme details, the user's tier and live loyalty info.
 */
interface LoyaltyRepository {

    suspend fun getLoyaltyProgramDetails(): Result2<LoyaltyProgramDetails>

    suspend fun getZippedLoyaltyInfo(): Result2<Pair<LoyaltyProgramDetails, UsersLoyaltyInfo>>

    suspend fun getCurrentTier(): Result2<UserLoyaltyTier>

    fun observeUsersLoyaltyInfo(): StateFlow<UsersLoyaltyInfo>

    fun observeZippedLoyaltyInfo(): Single<Pair<UsersLoyaltyInfo, LoyaltyProgramDetails>>

    /** The programme details with the user's loyalty info (the loyalty screens' name for getZippedLoyaltyInfo). */
    suspend fun getProgramDetailsWithInfo(): Result2<Pair<LoyaltyProgramDetails, UsersLoyaltyInfo>> = getZippedLoyaltyInfo()

    /** The programme details (the level-up check's name for getLoyaltyProgramDetails). */
    suspend fun getProgramDetails(): Result2<LoyaltyProgramDetails> = getLoyaltyProgramDetails()
}
