package app.core

import com.ralrotec.data.network.data.PortfolioPosition
import com.ralrotec.data.network.data.socket.model.PositionLive
import state.ValueMerger

/**
 * Folds a live position update from the socket into the cached positions (RepositoryModule's
 * ValueMerger for PositionsRepositoryImpl): the position with the update's symbol gets the update's
 * figures (PortfolioPosition.copyWithApplyingPositionLive); a symbol not held yet is added
 * (createFromPositionLive). Order of the other positions is kept. With no cache yet, the update
 * alone makes the list.
 */
class PositionsMerger : ValueMerger<List<PortfolioPosition>, PositionLive> {
    override fun merge(oldState: PositionLive, oldCached: List<PortfolioPosition>?): List<PortfolioPosition> {
        val cached = oldCached.orEmpty()
        val index = cached.indexOfFirst { it.symbol == oldState.symbol }
        return if (index < 0) {
            cached + PortfolioPosition.createFromPositionLive(oldState)
        } else {
            cached.toMutableList().also { it[index] = it[index].copyWithApplyingPositionLive(oldState) }
        }
    }
}
