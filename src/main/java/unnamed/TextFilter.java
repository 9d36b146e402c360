package unnamed;

import com.we.yykx.xahaha.app.App;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Masks banned words: each one found in a text is replaced by as many mask characters. The words are
 * read once from the asset {@value #WORDS_ASSET} (one per line); without it no word is banned.
 */
public final class TextFilter {
    public static final String WORDS_ASSET = "sensitive_words.txt";
    private static List<String> words;

    private TextFilter() {
    }

    public static String mask(String text, char mask) {
        if (text == null) {
            return null;
        }
        String result = text;
        for (String word : words()) {
            if (result.contains(word)) {
                StringBuilder masked = new StringBuilder();
                for (int i = 0; i < word.length(); i++) {
                    masked.append(mask);
                }
                result = result.replace(word, masked);
            }
        }
        return result;
    }

    private static synchronized List<String> words() {
        if (words == null) {
            words = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    App.getInstance().getAssets().open(WORDS_ASSET), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        words.add(line.trim());
                    }
                }
            } catch (Exception e) {
                ExtensionLogger.log(String.valueOf(e));
            }
        }
        return words;
    }
}
