package info.galdavia.myandroidpos.countriesoftheworldinfo.model;

/**
 * A language as read from the languages service: its code, its native name and its English name.
 */
public class LanguageModel {

    /**
     * The code, such as "ca".
     */
    private String language;
    private String nativeLanguage;
    private String name;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getNativeLanguage() {
        return nativeLanguage;
    }

    public void setNativeLanguage(String nativeLanguage) {
        this.nativeLanguage = nativeLanguage;
    }

    /**
     * name has a setter but no getter; only language and nativeLanguage are read back.
     */
    public void setName(String name) {
        this.name = name;
    }
}
