/*
 * Mutable holder for one country's fields, filled through setters and read back through getters,
 * with no logic of its own. Each field stays null until its setter is called, languages included,
 * so a reader has to allow for a missing value or array. The native name is the one field whose
 * setter and getter names differ: setNativeLanguage writes what getNameLanguageNative returns.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.model;

/**
 * A country as read from the countries service.
 */
public class CountryModel {

    private String id;
    private String name;
    private String nameLanguageNative;
    private String phone;
    private String continent;
    private String capital;
    private String currency;
    /**
     * Language codes; the array reference is stored and returned as given, so changes made through
     * one holder are seen through the other.
     */
    private String[] languages;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLanguageNative() {
        return nameLanguageNative;
    }

    /**
     * Sets the country's native name, read back with getNameLanguageNative.
     */
    public void setNativeLanguage(String nameLanguageNative) {
        this.nameLanguageNative = nameLanguageNative;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String[] getLanguages() {
        return languages;
    }

    public void setLanguages(String[] languages) {
        this.languages = languages;
    }
}
