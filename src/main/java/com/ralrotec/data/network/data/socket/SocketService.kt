package com.ralrotec.data.network.data.socket

import ux.m_2

/**
 * Each method needs exactly one of these two annotations, or the factory rejects it.
 */
interface SocketService {
    @hy.b_2
    fun <T : SocketAction> sendAction(action: T)

    @hy.a_2
    fun observeSocketEvent(): i30.a_2<m_2.a_2>
}
