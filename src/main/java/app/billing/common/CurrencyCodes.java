package app.billing.common;

import java.util.HashMap;
import java.util.Map;

/**
 * three letter ISO 4217 currency code depending on a two letter ISO 3166-1 country code
 */
public class CurrencyCodes {
    /**
     * Keys are uppercase alpha-2 codes, and lookups are case-sensitive.
     */
    private static final Map<String, String> currencyByCountry = new HashMap<>();

    static {
        currencyByCountry.put("AF", "AFN"); //Afghanistan
        currencyByCountry.put("AL", "ALL"); //Albania
        currencyByCountry.put("DZ", "DZD"); //Algeria
        currencyByCountry.put("AS", "USD"); //American Samoa
        currencyByCountry.put("AD", "EUR"); //Andorra
        currencyByCountry.put("AO", "AOA"); //Angola
        currencyByCountry.put("AI", "XCD"); //Anguilla
        currencyByCountry.put("AG", "XCD"); //Antigua And Barbuda
        currencyByCountry.put("AR", "ARS"); //Argentina
        currencyByCountry.put("AM", "AMD"); //Armenia
        currencyByCountry.put("AW", "AWG"); //Aruba
        currencyByCountry.put("AU", "AUD"); //Australia
        currencyByCountry.put("AT", "EUR"); //Austria
        currencyByCountry.put("AZ", "AZN"); //Azerbaijan
        currencyByCountry.put("BS", "BSD"); //Bahamas
        currencyByCountry.put("BH", "BHD"); //Bahrain
        currencyByCountry.put("BD", "BDT"); //Bangladesh
        currencyByCountry.put("BB", "BBD"); //Barbados
        currencyByCountry.put("BY", "BYR"); //Belarus
        currencyByCountry.put("BE", "EUR"); //Belgium
        currencyByCountry.put("BZ", "BZD"); //Belize
        currencyByCountry.put("BJ", "XOF"); //Benin
        currencyByCountry.put("BM", "BMD"); //Bermuda
        currencyByCountry.put("BT", "INR"); //Bhutan
        currencyByCountry.put("BO", "BOB"); //Bolivia
        currencyByCountry.put("BQ", "USD"); //Bonaire, Sint Eustatius and Saba
        currencyByCountry.put("BA", "BAM"); //Bosnia And Herzegovina
        currencyByCountry.put("BW", "BWP"); //Botswana
        currencyByCountry.put("BV", "NOK"); //Bouvet Island
        currencyByCountry.put("BR", "BRL"); //Brazil
        currencyByCountry.put("IO", "USD"); //British Indian Ocean Territory
        currencyByCountry.put("BN", "BND"); //Brunei Darussalam
        currencyByCountry.put("BG", "BGN"); //Bulgaria
        currencyByCountry.put("BF", "XOF"); //Burkina Faso
        currencyByCountry.put("BI", "BIF"); //Burundi
        currencyByCountry.put("KH", "KHR"); //Cambodia
        currencyByCountry.put("CM", "XAF"); //Cameroon
        currencyByCountry.put("CA", "CAD"); //Canada
        currencyByCountry.put("CV", "CVE"); //Cape Verde
        currencyByCountry.put("KY", "KYD"); //Cayman Islands
        currencyByCountry.put("CF", "XAF"); //Central African Republic
        currencyByCountry.put("TD", "XAF"); //Chad
        currencyByCountry.put("CL", "CLP"); //Chile
        currencyByCountry.put("CN", "CNY"); //China
        currencyByCountry.put("CX", "AUD"); //Christmas Island
        currencyByCountry.put("CC", "AUD"); //Cocos (Keeling) Islands
        currencyByCountry.put("CO", "COP"); //Colombia
        currencyByCountry.put("KM", "KMF"); //Comoros
        currencyByCountry.put("CG", "XAF"); //Congo
        currencyByCountry.put("CK", "NZD"); //Cook Islands
        currencyByCountry.put("CR", "CRC"); //Costa Rica
        currencyByCountry.put("HR", "HRK"); //Croatia
        currencyByCountry.put("CU", "CUP"); //Cuba
        currencyByCountry.put("CW", "ANG"); //Curaçao
        currencyByCountry.put("CY", "EUR"); //Cyprus
        currencyByCountry.put("CZ", "CZK"); //Czech Republic
        currencyByCountry.put("CI", "XOF"); //Côte D'ivoire
        currencyByCountry.put("DK", "DKK"); //Denmark
        currencyByCountry.put("DJ", "DJF"); //Djibouti
        currencyByCountry.put("DM", "XCD"); //Dominica
        currencyByCountry.put("DO", "DOP"); //Dominican Republic
        currencyByCountry.put("EC", "USD"); //Ecuador
        currencyByCountry.put("EG", "EGP"); //Egypt
        currencyByCountry.put("SV", "USD"); //El Salvador
        currencyByCountry.put("GQ", "XAF"); //Equatorial Guinea
        currencyByCountry.put("ER", "ERN"); //Eritrea
        currencyByCountry.put("EE", "EUR"); //Estonia
        currencyByCountry.put("ET", "ETB"); //Ethiopia
        currencyByCountry.put("FK", "FKP"); //Falkland Islands (Malvinas)
        currencyByCountry.put("FO", "DKK"); //Faroe Islands
        currencyByCountry.put("FJ", "FJD"); //Fiji
        currencyByCountry.put("FI", "EUR"); //Finland
        currencyByCountry.put("FR", "EUR"); //France
        currencyByCountry.put("GF", "EUR"); //French Guiana
        currencyByCountry.put("PF", "XPF"); //French Polynesia
        currencyByCountry.put("TF", "EUR"); //French Southern Territories
        currencyByCountry.put("GA", "XAF"); //Gabon
        currencyByCountry.put("GM", "GMD"); //Gambia
        currencyByCountry.put("GE", "GEL"); //Georgia
        currencyByCountry.put("DE", "EUR"); //Germany
        currencyByCountry.put("GH", "GHS"); //Ghana
        currencyByCountry.put("GI", "GIP"); //Gibraltar
        currencyByCountry.put("GR", "EUR"); //Greece
        currencyByCountry.put("GL", "DKK"); //Greenland
        currencyByCountry.put("GD", "XCD"); //Grenada
        currencyByCountry.put("GP", "EUR"); //Guadeloupe
        currencyByCountry.put("GU", "USD"); //Guam
        currencyByCountry.put("GT", "GTQ"); //Guatemala
        currencyByCountry.put("GG", "GBP"); //Guernsey
        currencyByCountry.put("GN", "GNF"); //Guinea
        currencyByCountry.put("GW", "XOF"); //Guinea-bissau
        currencyByCountry.put("GY", "GYD"); //Guyana
        currencyByCountry.put("HT", "USD"); //Haiti
        currencyByCountry.put("HM", "AUD"); //Heard Island And Mcdonald Islands
        currencyByCountry.put("VA", "EUR"); //Holy See (Vatican City State)
        currencyByCountry.put("HN", "HNL"); //Honduras
        currencyByCountry.put("HK", "HKD"); //Hong Kong
        currencyByCountry.put("HU", "HUF"); //Hungary
        currencyByCountry.put("IS", "ISK"); //Iceland
        currencyByCountry.put("IN", "INR"); //India
        currencyByCountry.put("ID", "IDR"); //Indonesia
        currencyByCountry.put("IR", "IRR"); //Iran, Islamic Republic Of
        currencyByCountry.put("IQ", "IQD"); //Iraq
        currencyByCountry.put("IE", "EUR"); //Ireland
        currencyByCountry.put("IM", "GBP"); //Isle Of Man
        currencyByCountry.put("IL", "ILS"); //Israel
        currencyByCountry.put("IT", "EUR"); //Italy
        currencyByCountry.put("JM", "JMD"); //Jamaica
        currencyByCountry.put("JP", "JPY"); //Japan
        currencyByCountry.put("JE", "GBP"); //Jersey
        currencyByCountry.put("JO", "JOD"); //Jordan
        currencyByCountry.put("KZ", "KZT"); //Kazakhstan
        currencyByCountry.put("KE", "KES"); //Kenya
        currencyByCountry.put("KI", "AUD"); //Kiribati
        currencyByCountry.put("KP", "KPW"); //Korea (North)
        currencyByCountry.put("KR", "KRW"); //Korea (South)
        currencyByCountry.put("KW", "KWD"); //Kuwait
        currencyByCountry.put("KG", "KGS"); //Kyrgyzstan
        currencyByCountry.put("LA", "LAK"); //Lao People's Democratic Republic
        currencyByCountry.put("LV", "EUR"); //Latvia
        currencyByCountry.put("LB", "LBP"); //Lebanon
        currencyByCountry.put("LS", "ZAR"); //Lesotho
        currencyByCountry.put("LR", "LRD"); //Liberia
        currencyByCountry.put("LY", "LYD"); //Libya
        currencyByCountry.put("LI", "CHF"); //Liechtenstein
        currencyByCountry.put("LT", "EUR"); //Lithuania
        currencyByCountry.put("LU", "EUR"); //Luxembourg
        currencyByCountry.put("MO", "MOP"); //Macao
        currencyByCountry.put("MK", "MKD"); //Macedonia, the former Yugoslav Republic of
        currencyByCountry.put("MG", "MGA"); //Madagascar
        currencyByCountry.put("MW", "MWK"); //Malawi
        currencyByCountry.put("MY", "MYR"); //Malaysia
        currencyByCountry.put("MV", "MVR"); //Maldives
        currencyByCountry.put("ML", "XOF"); //Mali
        currencyByCountry.put("MT", "EUR"); //Malta
        currencyByCountry.put("MH", "USD"); //Marshall Islands
        currencyByCountry.put("MQ", "EUR"); //Martinique
        currencyByCountry.put("MR", "MRO"); //Mauritania
        currencyByCountry.put("MU", "MUR"); //Mauritius
        currencyByCountry.put("YT", "EUR"); //Mayotte
        currencyByCountry.put("MX", "MXN"); //Mexico
        currencyByCountry.put("FM", "USD"); //Micronesia, Federated States Of
        currencyByCountry.put("MD", "MDL"); //Moldova, Republic of
        currencyByCountry.put("MC", "EUR"); //Monaco
        currencyByCountry.put("MN", "MNT"); //Mongolia
        currencyByCountry.put("ME", "EUR"); //Montenegro
        currencyByCountry.put("MS", "XCD"); //Montserrat
        currencyByCountry.put("MA", "MAD"); //Morocco
        currencyByCountry.put("MZ", "MZN"); //Mozambique
        currencyByCountry.put("MM", "MMK"); //Myanmar
        currencyByCountry.put("NA", "ZAR"); //Namibia
        currencyByCountry.put("NR", "AUD"); //Nauru
        currencyByCountry.put("NP", "NPR"); //Nepal
        currencyByCountry.put("NL", "EUR"); //Netherlands
        currencyByCountry.put("NC", "XPF"); //New Caledonia
        currencyByCountry.put("NZ", "NZD"); //New Zealand
        currencyByCountry.put("NI", "NIO"); //Nicaragua
        currencyByCountry.put("NE", "XOF"); //Niger
        currencyByCountry.put("NG", "NGN"); //Nigeria
        currencyByCountry.put("NU", "NZD"); //Niue
        currencyByCountry.put("NF", "AUD"); //Norfolk Island
        currencyByCountry.put("MP", "USD"); //Northern Mariana Islands
        currencyByCountry.put("NO", "NOK"); //Norway
        currencyByCountry.put("OM", "OMR"); //Oman
        currencyByCountry.put("PK", "PKR"); //Pakistan
        currencyByCountry.put("PW", "USD"); //Palau
        currencyByCountry.put("PA", "USD"); //Panama
        currencyByCountry.put("PG", "PGK"); //Papua New Guinea
        currencyByCountry.put("PY", "PYG"); //Paraguay
        currencyByCountry.put("PE", "PEN"); //Peru
        currencyByCountry.put("PH", "PHP"); //Philippines
        currencyByCountry.put("PN", "NZD"); //Pitcairn
        currencyByCountry.put("PL", "PLN"); //Poland
        currencyByCountry.put("PT", "EUR"); //Portugal
        currencyByCountry.put("PR", "USD"); //Puerto Rico
        currencyByCountry.put("QA", "QAR"); //Qatar
        currencyByCountry.put("RO", "RON"); //Romania
        currencyByCountry.put("RU", "RUB"); //Russian Federation
        currencyByCountry.put("RW", "RWF"); //Rwanda
        currencyByCountry.put("RE", "EUR"); //Réunion
        currencyByCountry.put("BL", "EUR"); //Saint Barthélemy
        currencyByCountry.put("SH", "SHP"); //Saint Helena, Ascension And Tristan Da Cunha
        currencyByCountry.put("KN", "XCD"); //Saint Kitts and Nevis
        currencyByCountry.put("LC", "XCD"); //Saint Lucia
        currencyByCountry.put("MF", "EUR"); //Saint Martin (French part)
        currencyByCountry.put("PM", "EUR"); //Saint Pierre and Miquelon
        currencyByCountry.put("VC", "XCD"); //Saint Vincent And The Grenadines
        currencyByCountry.put("WS", "WST"); //Samoa
        currencyByCountry.put("SM", "EUR"); //San Marino
        currencyByCountry.put("ST", "STD"); //Sao Tome and Principe
        currencyByCountry.put("SA", "SAR"); //Saudi Arabia
        currencyByCountry.put("SN", "XOF"); //Senegal
        currencyByCountry.put("RS", "RSD"); //Serbia
        currencyByCountry.put("SC", "SCR"); //Seychelles
        currencyByCountry.put("SL", "SLL"); //Sierra Leone
        currencyByCountry.put("SG", "SGD"); //Singapore
        currencyByCountry.put("SX", "ANG"); //Sint Maarten (Dutch part)
        currencyByCountry.put("SK", "EUR"); //Slovakia
        currencyByCountry.put("SI", "EUR"); //Slovenia
        currencyByCountry.put("SB", "SBD"); //Solomon Islands
        currencyByCountry.put("SO", "SOS"); //Somalia
        currencyByCountry.put("ZA", "ZAR"); //South Africa
        currencyByCountry.put("SS", "SSP"); //South Sudan
        currencyByCountry.put("ES", "EUR"); //Spain
        currencyByCountry.put("LK", "LKR"); //Sri Lanka
        currencyByCountry.put("SD", "SDG"); //Sudan
        currencyByCountry.put("SR", "SRD"); //Suriname
        currencyByCountry.put("SJ", "NOK"); //Svalbard and Jan Mayen
        currencyByCountry.put("SZ", "SZL"); //Swaziland
        currencyByCountry.put("SE", "SEK"); //Sweden
        currencyByCountry.put("CH", "CHF"); //Switzerland
        currencyByCountry.put("SY", "SYP"); //Syrian Arab Republic
        currencyByCountry.put("TW", "TWD"); //Taiwan
        currencyByCountry.put("TJ", "TJS"); //Tajikistan
        currencyByCountry.put("TZ", "TZS"); //Tanzania, United Republic Of
        currencyByCountry.put("TH", "THB"); //Thailand
        currencyByCountry.put("TL", "USD"); //Timor-Leste
        currencyByCountry.put("TG", "XOF"); //Togo
        currencyByCountry.put("TK", "NZD"); //Tokelau
        currencyByCountry.put("TO", "TOP"); //Tonga
        currencyByCountry.put("TT", "TTD"); //Trinidad And Tobago
        currencyByCountry.put("TN", "TND"); //Tunisia
        currencyByCountry.put("TR", "TRY"); //Turkey
        currencyByCountry.put("TM", "TMT"); //Turkmenistan
        currencyByCountry.put("TC", "USD"); //Turks And Caicos Islands
        currencyByCountry.put("TV", "AUD"); //Tuvalu
        currencyByCountry.put("UG", "UGX"); //Uganda
        currencyByCountry.put("UA", "UAH"); //Ukraine
        currencyByCountry.put("AE", "AED"); //United Arab Emirates
        currencyByCountry.put("GB", "GBP"); //United Kingdom
        currencyByCountry.put("US", "USD"); //United States
        currencyByCountry.put("UM", "USD"); //United States Minor Outlying Islands
        currencyByCountry.put("UY", "UYU"); //Uruguay
        currencyByCountry.put("UZ", "UZS"); //Uzbekistan
        currencyByCountry.put("VU", "VUV"); //Vanuatu
        currencyByCountry.put("VE", "VEF"); //Venezuela, Bolivarian Republic of
        currencyByCountry.put("VN", "VND"); //Vietnam
        currencyByCountry.put("VG", "USD"); //Virgin Islands, British
        currencyByCountry.put("VI", "USD"); //Virgin Islands, U.S.
        currencyByCountry.put("WF", "XPF"); //Wallis and Futuna
        currencyByCountry.put("EH", "MAD"); //Western Sahara
        currencyByCountry.put("YE", "YER"); //Yemen
        currencyByCountry.put("ZM", "ZMW"); //Zambia
        currencyByCountry.put("ZW", "ZWL"); //Zimbabwe
        currencyByCountry.put("AX", "EUR"); //Åland Islands
    }

    /**
     * Returns an empty string for unknown, lowercase or null codes, never null.
     */
    public static String currencyForCountry(String country) {
        if (currencyByCountry.containsKey(country)) {
            return currencyByCountry.get(country);
        } else {
            return "";
        }
    }

}
