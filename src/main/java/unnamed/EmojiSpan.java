package unnamed;

public class EmojiSpan {
}
