package unnamed;

import android.text.style.UpdateAppearance;

/** Marks one emoji in an Editable; deleteSpanAtCursor removes its text as a whole. */
public class EmojiSpan implements UpdateAppearance {
}
