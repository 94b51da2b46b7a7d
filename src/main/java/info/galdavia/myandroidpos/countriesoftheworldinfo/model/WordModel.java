/*
 * One row of the country list; a letter header is the same type with isSection set, so adapter
 * code tells the two apart by that flag, not by class. Every field is set once, by position, in
 * the nine-argument constructor, and only id, nameLanguageNative and isSection are public and can
 * be reassigned afterwards.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.model;

/**
 * One row of the country list: a country, or a letter header when isSection is true.
 */
public class WordModel {

    /**
     * Header rows carry a one-letter id; the tests tell headers from countries by that length.
     */
    public String id;
    public String nameLanguageNative;
    /**
     * Public, so a write to this field also changes what isSection() returns.
     */
    public boolean isSection;
    private String name;
    private String phone;
    private String continent;
    private String capital;
    private String currency;
    private String[] languages;

    public WordModel(String id, String name, String nameLanguageNative, String phone, String continent,
                     String capital, String currency, String[] languages, boolean isSection) {
        this.id = id;
        this.name = name;
        this.nameLanguageNative = nameLanguageNative;
        this.phone = phone;
        this.continent = continent;
        this.capital = capital;
        this.currency = currency;
        this.languages = languages;
        this.isSection = isSection;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameLanguageNative() {
        return nameLanguageNative;
    }

    public String getPhone() {
        return phone;
    }

    public String getContinent() {
        return continent;
    }

    public String getCapital() {
        return capital;
    }

    public String getCurrency() {
        return currency;
    }

    public String[] getLanguages() {
        return languages;
    }

    public boolean isSection() {
        return isSection;
    }
}
