/*
 * Holds shared constants: JSON field names for language and country records, a service code, and
 * the addresses of the languages list, the countries list and the user registration service.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo.utils;

public class Constants {
    public static final String CREDENTIALS = "myCredentials";
    public static final String ACTION_RANDOM_EFFECT = "action_random_effect";

    public class Params{
        public static final String LANGUAGE="language";
        public static final String NATIVE = "native";
        public static final String NAME = "name";
        /**
         * Same value as LANGUAGE, so a language record's id is read from its language field.
         */
        public static final String ID="language";
    }

    public class ParamsCountry{
        /**
         * These match the field names read from each country object in the countries response.
         */
        public static final String NATIVE = "native";
        public static final String NAME = "name";
        public static final String ID="id";
        public static final String PHONE = "phone";
        public static final String CAPITAL = "capital";
        public static final String CURRENCY = "currency";
        public static final String LANGUAGE="language";
        public static final String LANGUAGES="languages";
        public static final String CONTINENT="continent";
    }



    public class ServiceCode{
        public static final int HOME=1;
    }

    public class ServiceType{
        public static final String URL = "http://services.example/Services/languages.json";
        public static final String URL_COUNTRIES = "http://services.example/Services/countries.json";
        /**
         * %20 encodes the space in the path.
         */
        public static final String URL_REGISTER = "http://services.example/Generate%20Word%20File/user_register.php";


    }
}
