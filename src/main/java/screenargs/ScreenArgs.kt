package screenargs

import android.os.Bundle
import com.ralrotec.navigation.Screen

/** Puts the Screen under the "screen" argument the screens read back. */
fun Bundle.putScreen(screen: Screen?) {
    putSerializable("screen", screen)
}
