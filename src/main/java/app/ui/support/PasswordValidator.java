/*
 * Checks e-mail syntax with Android's built-in pattern and rates passwords with the zxcvbn
 * estimator, turning the rating into a PasswordStrength. checkPasswordStrength finds matches in
 * the password and scores them with GuessScorer.bestSequence into a guess count and a match
 * sequence. It maps the count to a 0–4 score and builds warning and suggestion keys from the
 * longest matched token. It localizes the suggestions through the library's message bundle and
 * joins them into one text. That text, or a fallback message for scores 3 and 4, goes into a
 * PasswordStrength subclass chosen by score, with DefaultStrength for an empty password.
 */
package app.ui.support;

import android.util.Patterns;

import com.ralrotec.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.ResourceBundle;

import com.nulabinc.zxcvbn.guesses.DictionaryGuess;
import app.shared.SharedHelpers;
import kotlin.text.StringsKt;
import matching.OmniMatcher;
import matching.PasswordMatch;
import resources.ResourceProvider;
import strength.GuessScorer;
import strength.MatchSetup;
import strength.PasswordFeedback;
import strength.StrengthResult;
import com.nulabinc.zxcvbn.WipeableString;
import com.nulabinc.zxcvbn.TimeEstimates;

public final class PasswordValidator {
    public final SharedHelpers dependency;
    /**
     * Supplies the localized fallback strings used when a score of 3 or 4 produces no suggestions.
     */
    public final ResourceProvider logger;

    public PasswordValidator(SharedHelpers sharedHelpers, ResourceProvider resourceProvider) {
        this.dependency = sharedHelpers;
        this.logger = resourceProvider;
    }

    public final boolean isValidEmail(CharSequence target) {
        // matcher throws NullPointerException on null input. matches() requires the whole input to
        // fit the pattern, so an address with surrounding spaces fails.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public final PasswordStrength checkPasswordStrength(String password) {
        String warning;
        // Throws NullPointerException when no SharedHelpers instance was given.
        Objects.requireNonNull(this.dependency);
        // Empty list, so no user-specific words are added to the matching.
        List<String> userInputs = Collections.emptyList();
        System.nanoTime();
        MatchSetup matchSetup = new MatchSetup(userInputs);
        OmniMatcher omniMatcher = new OmniMatcher(matchSetup.config);
        StrengthResult result = GuessScorer.bestSequence(password, omniMatcher.findMatches(password));
        ResourceBundle resourceBundle = null;
        System.nanoTime();
        double guesses = result.guesses;
        TimeEstimates.displayTime(guesses / 0.027777777777777776d);
        TimeEstimates.displayTime(guesses / 10.0d);
        TimeEstimates.displayTime(guesses / 10000.0d);
        TimeEstimates.displayTime(guesses / 1.0E10d);
        // Guess-count thresholds for scores 0 to 4, each with a small margin.
        double delta = 5;
        int score;
        // Examples: 999,000 guesses gives score 1; 1,000,004 also gives 1 because of the margin;
        // 1,000,005 gives 2.
        if (guesses < 1000.0d + delta) {
            score = 0;
        } else if (guesses < 1000000.0d + delta) {
            score = 1;
        } else if (guesses < 1.0E8d + delta) {
            score = 2;
        } else if (guesses < delta + 1.0E10d) {
            score = 3;
        } else {
            score = 4;
        }
        // Written back so the feedback choice and the later fallback text both use this score.
        result.score = score;
        List<PasswordMatch> list = result.sequence;
        ResourceBundle.Control control = PasswordFeedback.BUNDLE_CONTROL;
        PasswordFeedback feedback = null;
        // No matches at all: generic advice to use a few words and skip symbols, with no warning.
        if (list.size() == 0) {
            feedback = new PasswordFeedback((String) null, "feedback.default.suggestions.useFewWords", "feedback.default.suggestions.noNeedSymbols");
        } else if (score > 2) {
            feedback = new PasswordFeedback((String) null);
        } else {
            // Feedback is based on the longest match.
            PasswordMatch passwordMatch = list.get(0);
            if (list.size() > 1) {
                Iterator<PasswordMatch> it = list.subList(1, list.size()).iterator();
                while (it.hasNext()) {
                    PasswordMatch next = it.next();
                    // Only a strictly longer token replaces the current one, so on a tie the
                    // earliest match in the sequence wins.
                    if (next.tokenLength() > passwordMatch.tokenLength()) {
                        passwordMatch = next;
                    }
                }
            }
            // True when a single match covers the whole password, which makes the dictionary
            // warnings sharper.
            boolean singleMatch = list.size() == 1;
            switch (passwordMatch.pattern) {
                case Dictionary:
                    if ("passwords".equals(passwordMatch.dictionaryName)) {
                        // Common-password list. An exact, plain, single match warns by rank: top
                        // 10, top 100, or very common. A match that is one of several, l33t or
                        // reversed warns "similar" only at log10 guesses of 4 or less, which is
                        // 10,000 guesses or fewer.
                        if (!singleMatch || passwordMatch.l33t || passwordMatch.reversed) {
                            if (passwordMatch.guessesLog10 <= 4.0d) {
                                warning = "feedback.dictionary.warning.passwords.similar";
                            } else {
                                warning = null;
                            }
                        } else {
                            int rank = passwordMatch.rank;
                            if (rank <= 10) {
                                warning = "feedback.dictionary.warning.passwords.top10";
                            } else if (rank <= 100) {
                                warning = "feedback.dictionary.warning.passwords.top100";
                            } else {
                                warning = "feedback.dictionary.warning.passwords.veryCommon";
                            }
                        }
                    } else if ("english_wikipedia".equals(passwordMatch.dictionaryName)) {
                        if (singleMatch) {
                            warning = "feedback.dictionary.warning.englishWikipedia.itself";
                        } else {
                            warning = null;
                        }
                    } else if (Arrays.asList(new String[]{"surnames", "male_names", "female_names"}).contains(passwordMatch.dictionaryName)) {
                        // A name that makes up the whole password gets the stronger "names
                        // themselves" warning.
                        if (singleMatch) {
                            warning = "feedback.dictionary.warning.etc.namesThemselves";
                        } else {
                            warning = "feedback.dictionary.warning.etc.namesCommon";
                        }
                    } else {
                        warning = null;
                    }
                    // Always starts with the add-another-word hint, then adds separate keys for
                    // capitalization, all caps, a reversal of 4 or more characters, and l33t
                    // substitutions.
                    List suggestionKeys = new ArrayList();
                    suggestionKeys.add("feedback.extra.suggestions.addAnotherWord");
                    CharSequence token = passwordMatch.token;
                    WipeableString lowered = WipeableString.lowerCase(token);
                    // START_UPPER takes precedence, so a token it matches never gets the
                    // all-uppercase hint. ALL_UPPER counts only when the token differs from its
                    // lowercase form.
                    if (DictionaryGuess.START_UPPER.matcher(token).find()) {
                        suggestionKeys.add("feedback.dictionary.suggestions.capitalization");
                    } else if (DictionaryGuess.ALL_UPPER.matcher(token).find() && !lowered.equals(token)) {
                        suggestionKeys.add("feedback.dictionary.suggestions.allUppercase");
                    }
                    if (passwordMatch.reversed && passwordMatch.tokenLength() >= 4) {
                        suggestionKeys.add("feedback.dictionary.suggestions.reversed");
                    }
                    if (passwordMatch.l33t) {
                        suggestionKeys.add("feedback.dictionary.suggestions.l33t");
                    }
                    // Clears the lowercase copy of the token once the checks are done, so that
                    // buffer does not keep the password fragment.
                    lowered.wipe();
                    feedback = new PasswordFeedback(warning, (String[]) suggestionKeys.toArray(new String[suggestionKeys.size()]));
                    break;
                case Spatial:
                    // One turn means a straight run along a keyboard row; more turns get the
                    // short-pattern warning.
                    feedback = new PasswordFeedback(passwordMatch.turns == 1 ? "feedback.spatial.warning.straightRowsOfKeys"
                            : "feedback.spatial.warning.shortKeyboardPatterns",
                            "feedback.extra.suggestions.addAnotherWord",
                            "feedback.spatial.suggestions.UseLongerKeyboardPattern");
                    break;
                case Repeat:
                    // A one-character base such as aaa gets a different warning from a longer
                    // repeated unit such as abcabc.
                    feedback = new PasswordFeedback(passwordMatch.baseToken.length() == 1 ? "feedback.repeat.warning.likeAAA"
                            : "feedback.repeat.warning.likeABCABCABC",
                            "feedback.extra.suggestions.addAnotherWord",
                            "feedback.repeat.suggestions.avoidRepeatedWords");
                    break;
                case Sequence:
                    feedback = new PasswordFeedback("feedback.sequence.warning.likeABCor6543",
                            "feedback.extra.suggestions.addAnotherWord", "feedback.sequence.suggestions.avoidSequences");
                    break;
                case Regex:
                    // Only the recent_year pattern gets a warning; every regex match gets the same
                    // suggestions.
                    feedback = new PasswordFeedback("recent_year".equals(passwordMatch.regexName) ? "feedback.regex.warning.recentYears" : null,
                            "feedback.extra.suggestions.addAnotherWord", "feedback.regex.suggestions.avoidRecentYears");
                    break;
                case Date:
                    feedback = new PasswordFeedback("feedback.date.warning.dates", "feedback.extra.suggestions.addAnotherWord",
                            "feedback.date.suggestions.avoidDates");
                    break;
                default:
                    // Any other pattern type gets only the add-another-word suggestion.
                    feedback = new PasswordFeedback((String) null, "feedback.extra.suggestions.addAnotherWord");
                    break;
            }
        }
        result.feedback = feedback;
        Objects.requireNonNull(feedback);
        Locale locale = Locale.getDefault();
        ArrayList<String> localizedSuggestions = new ArrayList<>(feedback.suggestions.length);
        try {
            // Tries the library's bundle with its custom control first. If the control is refused
            // or the bundle is missing, the default lookup is used, and that lookup throws
            // MissingResourceException if it also fails.
            resourceBundle = ResourceBundle.getBundle("com/nulabinc/zxcvbn/messages", locale, PasswordFeedback.BUNDLE_CONTROL);
        } catch (MissingResourceException | UnsupportedOperationException e) {
            resourceBundle = ResourceBundle.getBundle("com/nulabinc/zxcvbn/messages", locale);
        }
        for (String suggestionKey : feedback.suggestions) {
            if (resourceBundle != null) {
                // getString throws MissingResourceException for a key the bundle lacks.
                suggestionKey = resourceBundle.getString(suggestionKey);
            }
            localizedSuggestions.add(suggestionKey);
        }
        String fallback = "";
        String joined = fallback;
        for (String suggestion : localizedSuggestions) {
            boolean needsPeriod = false;
            // Appends ". " after a suggestion without a final period and " " otherwise. For
            // example, "Add another word" and "Avoid dates." join to "Add another word. Avoid
            // dates. ". An empty suggestion makes last throw.
            if (StringsKt.last(suggestion) != '.') {
                needsPeriod = true;
            }
            String separator = " ";
            if (needsPeriod) {
                separator = ". ";
            }
            joined = joined + suggestion + separator;
        }
        // The returned text is built only from the suggestions. When there are none, score 3 uses
        // the strong message, score 4 the very-secure one, and any other score leaves the text
        // empty.
        if (joined.length() == 0) {
            if (result.score != 3) {
                if (result.score == 4) {
                    fallback = this.logger.getString(R.string.password_validation_result_very_secure);
                }
            } else {
                fallback = this.logger.getString(R.string.password_validation_result_strong);
            }
            joined = fallback;
        }
        // Removes the trailing separator left by the loop.
        String trimmed = StringsKt.trim(joined).toString();
        // An empty password always maps to DefaultStrength. Otherwise scores 0–1 map to Bad, 2 to
        // Weak, 3 to Strong and 4 to VeryStrong.
        if (!(password.length() == 0)) {
            int finalScore = result.score;
            if (finalScore <= 1) {
                return new PasswordStrength.BadStrength(trimmed);
            }
            if (finalScore <= 2) {
                return new PasswordStrength.WeakStrength(trimmed);
            }
            if (finalScore <= 3) {
                return new PasswordStrength.StrongStrength(trimmed);
            }
            return new PasswordStrength.VeryStrongStrength(trimmed);
        }
        return new PasswordStrength.DefaultStrength(trimmed);
    }
}
